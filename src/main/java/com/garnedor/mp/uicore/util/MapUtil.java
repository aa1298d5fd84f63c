/*
 * Helps hand a route to an installed map app and works with map coordinate systems. It checks
 * whether the Baidu, Gaode or Tencent package is installed. It converts points between BD09 and
 * GCJ02, either with a closed-form formula or through Baidu's CoordinateConverter. It builds a
 * deep-link URI and opens it with an ACTION_VIEW intent pinned to the chosen app. getLocation
 * starts a Baidu LocationClient whose listener stops it on the first non-null fix, saves the
 * longitude and latitude to a sandbox Saver, and then reverse-geocodes the point to save an
 * address as well.
 */
package com.garnedor.mp.uicore.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.garnedor.mp.sdk.core.client.SDKInit;
import com.garnedor.mp.sdk.core.utils.AppUtil;
import com.garnedor.mp.sdk.core.utils.sandbox.SandboxUtil;
import com.garnedor.mp.sdk.core.utils.sandbox.Saver;

import lombok.SneakyThrows;

public class MapUtil {
	/**
	 * These package names serve both the installation checks and Intent.setPackage, so each launch
	 * goes to one specific app.
	 */
	public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
	public static final String PN_GAODE_MAP = "com.autonavi.minimap";
	public static final String PN_TENCENT_MAP = "com.tencent.map";
	/**
	 * parseToBaidu and parseToCOORDTYPE_GCJ02 accept these type names. They are matched by exact,
	 * case-sensitive string equality, so "bd09ll" does not match COORDTYPE_BD09LL.
	 */
	public static final String COORDTYPE_WGS84="WGS84";
	public static final String COORDTYPE_GCJ02="GCJ02";
	public static final String COORDTYPE_BD09="BD09";
	public static final String COORDTYPE_BD09LL="BD09ll" ;



	/**
	 * 是否安装高德地图
	 */
	public static boolean isGdMapInstalled(Context mContext) {
		return isInstallPackage(mContext, PN_GAODE_MAP);
	}

	/**
	 * 是否安装百度地图
	 */
	public static boolean isBaiduMapInstalled(Context mContext) {
		return isInstallPackage(mContext, PN_BAIDU_MAP);
	}

	/**
	 * 是否安装腾讯地图
	 */
	public static boolean isTencentMapInstalled(Context mContext) {
		return isInstallPackage(mContext, PN_TENCENT_MAP);
	}

	/**
	 * 判断是否安装某个地图
	 *
	 * @param packageName 包名
	 *
	 */
	private static boolean isInstallPackage(Context mContext, String packageName) {
		return AppUtil.isAppInstalled(mContext, packageName);
	}

	/**
	 * 百度地图转高德地图
	 */
	public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
		double[] gd_lon_lat = new double[2];
		double x_pi = Math.PI * 3000.0 / 180.0;
		// This step subtracts the same constants that gaoDeToBaidu adds after its rotation, and
		// its sin/cos correction terms carry the opposite sign, so the two methods are approximate
		// inverses.
		double x = bd_lon - 0.0065, y = bd_lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		// Element 0 is the longitude and element 1 the latitude.
		// Here x carries the longitude, so z·cos(theta) gives longitude.
		gd_lon_lat[0] = z * Math.cos(theta);
		gd_lon_lat[1] = z * Math.sin(theta);
		return gd_lon_lat;
	}


	/**
	 * 高德地图转百度地图
	 */
	private static double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
		// Takes longitude first and returns {longitude, latitude}. openBaiDuNavi relies on that
		// order when it reads index 1 as latitude.
		double[] bd_lon_lat = new double[2];
		double x_pi = Math.PI * 3000.0 / 180.0;
		double x = gd_lon, y = gd_lat;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		bd_lon_lat[0] = z * Math.cos(theta) + 0.0065;
		bd_lon_lat[1] = z * Math.sin(theta) + 0.006;
		return bd_lon_lat;
	}

	/**
	 * BD09 坐标转换成 GCJ02 坐标
	 *
	 * @param bdLatLng
	 */
	public static LatLng BD09ToGCJ02(LatLng bdLatLng) {
		double bd_lng = bdLatLng.longitude;
		double bd_lat = bdLatLng.latitude;
		double x_pi = Math.PI * 3000.0 / 180.0;
		// Same formula as bdToGaoDe, but the result comes back as a LatLng, so the caller cannot
		// mix up the order of the coordinates.
		double x = bd_lng - 0.0065, y = bd_lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		// z·sin(theta) is the latitude here, so it is the first LatLng argument below.
		double gg_lat = z * Math.sin(theta);
		double gg_lng = z * Math.cos(theta);
		return new LatLng(gg_lat, gg_lng);
	}

	/**
	 * 火星坐标系 (GCJ-02) 转百度坐标系 (BD-09)
	 */
	public static LatLng GCJ02ToBD09(LatLng latLng) {
		double x_pi = Math.PI * 3000.0 / 180.0;
		double x = latLng.longitude, y = latLng.latitude;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		// Here the constants are added after the polar correction, mirroring BD09ToGCJ02, which
		// subtracts them before it.
		double bd_lng = z * Math.cos(theta) + 0.0065;
		double bd_lat = z * Math.sin(theta) + 0.006;
		return new LatLng(bd_lat, bd_lng);

	}

	/**
	 * 使用高德地图实现导航 如果起始点为0,0 用当前点位导航
	 * 
	 * @param context
	 * @param slat
	 * @param slon
	 * @param sname
	 * @param dlat    百度地图位置
	 * @param dlon    百度地图位置
	 * @param dname
	 */
	public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon,
			String dname) {
		// The URI is built by appending query parameters. Names pass through Uri.encode so that
		// spaces or '&' in them cannot break the query.
		String url = "amapuri://route/plan?sourceApplication=demoapp";
		// 起始点为0,0 用当前点位导航
		if (slat != 0) {
			// The start coordinates are written exactly as given, unlike the destination, which is
			// converted below.
			url = url + "&sname=" + Uri.encode(sname) + "&slat=" + slat + "&slon=" + slon;
		}

		// The destination is taken as BD09 and converted to GCJ02 before it goes into the URI.
		LatLng latLng = BD09ToGCJ02(new LatLng(dlat, dlon));
		double gcjLat = latLng.latitude;
		double gcjLon = latLng.longitude;
		url = url + "&dlat=" + gcjLat + "&dlon=" + gcjLon + "&dname=" + Uri.encode(dname) + "&dev=0" + "&t=0";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Pinning the package makes startActivity throw ActivityNotFoundException when the app is
		// absent, so callers should first check the matching isInstalled method.
		intent.setPackage(PN_GAODE_MAP);
		context.startActivity(intent);
	}

	/**
	 * 使用腾讯地图实现导航 如果起始点为0,0 用当前点位导航
	 * 
	 * @param context
	 * @param slat
	 * @param slon
	 * @param sname
	 * @param dlat    百度地图位置
	 * @param dlon    百度地图位置
	 * @param dname
	 */
	public static void openTencentMap(Context context, double slat, double slon, String sname, double dlat, double dlon,
			String dname) {
		String url = "qqmap://map/routeplan?type=drive&policy=0&referer=YOUR_TENCENT_MAP_KEY";
		// 起始点为0,0 用当前点位导航
		if (slat != 0) {
			// Tencent takes each point as one "lat,lon" value, so both coordinates go into a
			// single fromcoord or tocoord parameter.
			url = url + "&from=" + Uri.encode(sname) + "&fromcoord=" + slat + "," + slon;
		}

		// Same BD09 to GCJ02 conversion of the destination as in openGaoDeNavi.
		LatLng latLng = BD09ToGCJ02(new LatLng(dlat, dlon));
		double gcjLat = latLng.latitude;
		double gcjLon = latLng.longitude;

		url = url + "&to=" + Uri.encode(dname) + "&tocoord=" + gcjLat + "," + gcjLon;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setPackage(PN_TENCENT_MAP);
		context.startActivity(intent);
	}

	/**
	 * 使用百度地图实现导航 如果起始点为0,0 用当前点位导航
	 * @param context
	 * @param slat     起点坐标,高德转百度
	 * @param slon     起点坐标,高德转百度
	 * @param sname
	 * @param dlat     终点,百度地图位置
	 * @param dlon     终点,百度地图位置
	 * @param dname
	 */
	public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double dlat, double dlon,
			String dname) {
		String url = "baidumap://map/direction?mode=driving&";
		// 起点
		if (slat != 0) {
			// In this method the start is the point that gets converted. gaoDeToBaidu takes
			// longitude first and returns {lon, lat}, so index 1 is the latitude and index 0 the
			// longitude.
			double bd_tmp[] = gaoDeToBaidu(slon, slat);
			double blat = bd_tmp[1];
			double blon = bd_tmp[0];
			url = url + "origin=latlng:" + blat + "," + blon + "|name:" + Uri.encode(sname);
		}

		// The destination is used as given, because this method already takes it in BD09.
		url = url + "&destination=latlng:" + dlat + "," + dlon + "|name:" + Uri.encode(dname);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setPackage(PN_BAIDU_MAP);
		context.startActivity(intent);
	}

	/**
	 * 坐标转百度坐标
	 * @param lat 纬度
	 * @param lon 经度
	 * @param coorType 经纬度类型
	 * @return 未知类型时为 null
	 */
	public static LatLng parseToBaidu(double lat , Double lon, String coorType){
		// A coorType outside the four constants falls through the switch and returns null. A null
		// coorType throws NullPointerException, because a Java switch on a String dereferences it.
		LatLng sourceLatLng = new LatLng(lat,lon);
		LatLng desLatLng = null;
		switch (coorType){
			case COORDTYPE_WGS84:
				CoordinateConverter wgs84ToBaidu = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS);
				desLatLng = wgs84ToBaidu.coord(sourceLatLng).convert();
				break;
			case COORDTYPE_GCJ02:
				CoordinateConverter gcj02ToBaidu = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON);
				desLatLng = gcj02ToBaidu.coord(sourceLatLng).convert();
				break;
			case COORDTYPE_BD09:
				CoordinateConverter bd09ToBaidu = new CoordinateConverter().from(CoordinateConverter.CoordType.BD09MC);
				desLatLng = bd09ToBaidu.coord(sourceLatLng).convert();
				break;
			case COORDTYPE_BD09LL:
				// Input already in BD09ll comes back as the same LatLng without any conversion.
				desLatLng = sourceLatLng;
				break;
		}

		return desLatLng;
	}
	/**
	 * 坐标转GCJ02坐标
	 * @param lat 纬度
	 * @param lon 经度
	 * @param coorType 经纬度类型
	 */
	public static LatLng parseToCOORDTYPE_GCJ02(double lat , Double lon, String coorType){
		LatLng desLatLng = new LatLng(lat,lon);
		// 非 GCJ02 先转百度坐标再转换
		if (!coorType.equals(COORDTYPE_GCJ02)) {
			LatLng baiduLatLng = parseToBaidu(lat,lon,coorType);
			CoordinateConverter baiduConverter = new CoordinateConverter().from(CoordinateConverter.CoordType.BD09LL);
			desLatLng = baiduConverter.coord(baiduLatLng).convert();
		}

		return desLatLng;
	}


	// 定位
	@SneakyThrows
	public static void getLocation() {
		LocationClient mLocClient;
		LocationClientOption option;
		// Each call builds a new client from SDKInit's context, with its own listener, so that
		// listener stops exactly the client it serves.
		mLocClient = new LocationClient(SDKInit.getContext()); // 声明LocationClient类
		MyLocationListenner listenner = new MyLocationListenner();
		// Set before start so that the first callback can find and stop this client.
		listenner.locationClient = mLocClient;
		mLocClient.registerLocationListener(listenner); // 注册监听
		option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// The 1000 ms interval would keep fixes coming, but the listener stops the client at the
		// first non-null one, so each call saves one location.
		option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	/**
	 * 定位监听，收到位置后停止定位，保存经纬度并反查地址
	 */
	static class MyLocationListenner implements BDLocationListener {
		LocationClient locationClient;

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location returns before stopping the client, so the next scheduled request
			// tries again.
			if (location == null) {
				return;
			}

			if (locationClient != null && locationClient.isStarted()) {
				locationClient.stop();
			}
			SandboxUtil sandboxUtil = SandboxUtil.getInstance();
			Saver saver = sandboxUtil.getSaver("");
			saver.putString("deviceLocationLongitude",location.getLongitude()+"");
			saver.putString("deviceLocationLatitude;",location.getLatitude()+"");
			// 反地理编码  获取地址
			GeoCoder reverseCoder = GeoCoder.newInstance();
			reverseCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
				@Override
				public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

				}

				@Override
				public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
					if (reverseGeoCodeResult != null) {
						//经纬度逆地址解析返回结果判断
						if (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
							// The address and its semantic description are joined into one string
							// under the "deviceLocation" key.
							saver.putString("deviceLocation",reverseGeoCodeResult.getAddress() + reverseGeoCodeResult.getSematicDescription());
						}
					}
				}
			});
			// The client was set to bd09ll, so the fix goes to the geocoder without conversion.
			LatLng place = new LatLng(location.getLatitude(), location.getLongitude());
			reverseCoder.reverseGeoCode(new ReverseGeoCodeOption().location(place));

		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

}
