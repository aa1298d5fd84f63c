/*
 * Stand-in for the Baidu Map SDK's GeoCoder (com.baidu.mapapi.search.geocode), which cannot be had.
 * Reverse geocoding answers plainly through Android's own Geocoder: the BD09ll point is taken back
 * to WGS84, looked up on a worker thread, and the first address line is handed to the listener on
 * the main thread (NO_ERROR); no address gives RESULT_NOT_FOUND, a failed lookup NETWORK_ERROR.
 * The context is the one the app gave SDKInit.
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.garnedor.mp.sdk.core.client.SDKInit;

import java.io.IOException;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ReverseGeoCodeResult result = lookUp(option.location);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetReverseGeoCodeResult(result);
                        }
                    }
                });
            }
        }).start();
        return true;
    }

    private static ReverseGeoCodeResult lookUp(LatLng bd09) {
        LatLng wgs84 = CoordinateConverter.gcj02ToWgs84(CoordinateConverter.bd09ToGcj02(bd09));
        try {
            List<Address> addresses = new Geocoder(SDKInit.getContext())
                    .getFromLocation(wgs84.latitude, wgs84.longitude, 1);
            if (addresses == null || addresses.isEmpty() || addresses.get(0).getAddressLine(0) == null) {
                return new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, "", "");
            }
            return new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, addresses.get(0).getAddressLine(0), "");
        } catch (IOException | IllegalArgumentException e) {
            return new ReverseGeoCodeResult(SearchResult.ERRORNO.NETWORK_ERROR, "", "");
        }
    }
}
