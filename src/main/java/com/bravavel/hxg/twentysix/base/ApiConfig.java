/*
 * Holds shared settings: the server address, the app key sent with list and post requests, and a
 * cache folder name.
 */
package com.bravavel.hxg.twentysix.base;

/**
 * Where the app finds its backend. baseUrl is a setting: it ends in "/" and points at the server
 * (tests and the start command point it at the local stand-in).
 */
public class ApiConfig {

    public static String baseUrl = "http://localhost:8080/";
    public static final String appKey = "twentysix";
    public static final String CACHE_DIR_NAME = "/webcache";
}
