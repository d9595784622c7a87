/*
 * Plain bean for one calendar slot: a day with its type and weekday label, a start and end time,
 * and capacity against booking count, all held as strings with plain getters and setters.
 */
package com.ixbelor.shanshanpendi.entity;

public class AppintmentModule {
    private String calander;
    private String caltype;
    private String calanderweekcn;
    /**
     * Capacity and booking count are strings, so any comparison must parse them first; compared as
     * text, "10" sorts before "9".
     */
    private String capacity;
private String bookingcount;

    public String getCalander() {
        return calander;
    }

    public void setCalander(String calander) {
        this.calander = calander;
    }

    public String getCaltype() {
        return caltype;
    }

    public void setCaltype(String caltype) {
        this.caltype = caltype;
    }

    public String getCalanderweekcn() {
        return calanderweekcn;
    }

    public void setCalanderweekcn(String calanderweekcn) {
        this.calanderweekcn = calanderweekcn;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getBookingcount() {
        return bookingcount;
    }

    public void setBookingcount(String bookingcount) {
        this.bookingcount = bookingcount;
    }

    /**
     * Start and end times are declared after the accessors above but are ordinary fields with the
     * same get/set pattern.
     */
    private String starttime;
    private String endtime;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
