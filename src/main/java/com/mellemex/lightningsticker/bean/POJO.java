package com.mellemex.lightningsticker.bean;

/** An entry of the database's "apps" list. */
public class POJO {

    public String name;
    public String link;
}
