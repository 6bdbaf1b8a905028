package com.soldeno.lysn.moim.domain;

import java.io.Serializable;

/**
 * A job entry of the membership form: the server's job code and its display name.
 */
public class JobInfo implements Serializable {
    private Integer code;
    private String name;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
