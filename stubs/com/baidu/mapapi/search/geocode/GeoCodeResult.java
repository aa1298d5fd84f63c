/*
 * Stand-in for the Baidu Map SDK's GeoCodeResult (com.baidu.mapapi.search.geocode), which cannot be
 * had: the answer to a forward geocode, which this stand-in never asks.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
