/*
 * Serializable link record with type, name and URL. The two-argument constructor sets name and url
 * and leaves type null.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

/**
 * 关联的链接信息
 *
 */
public class LinkInfo implements Serializable {
    /**
     * 类型
     */
    public String type;
    /**
     * 名称
     */
    public String name;
    /**
     * URL
     */
    public String url;

    public LinkInfo() {
    }

    public LinkInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
