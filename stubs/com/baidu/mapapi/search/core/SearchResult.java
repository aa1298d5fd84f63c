/*
 * Stand-in for the Baidu Map SDK's SearchResult (com.baidu.mapapi.search.core), which cannot be
 * had: the outcome of a search.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
    }

    public ERRORNO error;
}
