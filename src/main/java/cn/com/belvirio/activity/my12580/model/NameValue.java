/*
 * Serializable name and value string pair, both null until set.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

public class NameValue implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String value;
}
