package com.ixbelor.shanshanpendi.r4.studio.entity;

import com.ixbelor.shanshanpendi.entity.UserInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * 工作室（群）信息，经 Intent 的 "info" 传给成员管理界面：id 为工作室 sid，masterInfo 为创建者
 */
@Data
public class ChatRoomInfo implements Serializable {

    private String id;
    private String name;
    private UserInfo masterInfo;
}
