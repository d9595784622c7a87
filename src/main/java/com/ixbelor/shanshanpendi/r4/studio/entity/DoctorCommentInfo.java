package com.ixbelor.shanshanpendi.r4.studio.entity;

import java.io.Serializable;

/**
 * 医生评论（DoctorInfo.commentInfos 的元素）。程序只保存、传递该列表，不读取评论内容。
 */
public class DoctorCommentInfo implements Serializable {
}
