package com.ixbelor.shanshanpendi.entity;

/**
 * One entry of the area picker: a country, province or city with its code and name.
 */
public class Area {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
