package com.mellemex.lightningsticker.exit.services;

import java.util.ArrayList;
import java.util.HashMap;

/** The apps that More Apps lists; while all four are empty it opens the store page instead. */
public class Common {

    public static ArrayList<HashMap<String, String>> allAppsArrayList = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> withBannersArrayList = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> commonAllAppsArrayList = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> withoutBannersArrayList = new ArrayList<>();
}
