/*
 * Lets the user pick a location on a 2D AMap map and returns it to the caller together with a
 * cropped map screenshot. onCreate runs initMap, which starts continuous positioning. The first
 * successful fix centres the map and records coordinates, address, POI name and city code through
 * createLocationMarker. It then stops positioning and, a second later, starts listening for camera
 * moves. Each finished camera move runs searchPois, whose first result replaces the stored title,
 * address and coordinates. The send action screenshots the map, saves a cropped JPEG and finishes
 * with the stored fields in the result intent.
 */
package com.sy.shenyue.activity.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;
import com.sy.shenyue.utils.FileUtils;
import com.sy.shenyue.widget.TitleActionBar;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SelectLocationActivity extends BaseActivity implements AMapLocationListener,
		LocationSource {
	/**
	 * Path of the saved screenshot, returned as "bitmapStr". It is assigned before the file is
	 * opened, so it holds the attempted path even if opening fails.
	 */
	String bitmapPath;
	private MapView mapView;
	private AMap aMap;
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	private LocationSource.OnLocationChangedListener locationChangedListener = null;
	/**
	 * True until the first successful fix has been handled; after that, fixes skip the camera and
	 * marker setup.
	 */
	private boolean isFirstLocation = true;
	String toUid;
	/**
	 * Chosen coordinates. This is null until the first successful fix, and the send action only
	 * shows a toast while it is null.
	 */
	LatLng latLng;
	String address;
	String title;
	String cityCode;
	long toUserId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMap(savedInstanceState);
		toUid = getIntent().getStringExtra("toUid");
		getTitleActionBar().addAction(new TitleActionBar.ActionItem("发送", new TitleActionBar.Action() {
			@Override
			public void action(View view) {
				if (latLng == null) {
					Toast.makeText(getApplicationContext(), "定位失败",
							Toast.LENGTH_LONG).show();
				} else {
					if(!TextUtils.isEmpty(cityCode)){
						toUserId = Long.valueOf(cityCode);
					}
					// The screenshot arrives asynchronously, so the result intent is built and the
					// activity finished inside this callback.
					aMap.getMapScreenShot(new AMap.OnMapScreenShotListener(){
						@Override
						public void onMapScreenShot(Bitmap bitmap) {
							SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
							FileOutputStream out;
							try{
								bitmapPath=FileUtils.getImgCacheDir()+"/"+sdf.format(new Date())+".jpg";
								out=new FileOutputStream(bitmapPath);
								int bitmapWidth=bitmap.getWidth();
								int bitmapHeight=bitmap.getHeight();
								// 按固定宽高比截取截图的中间部分
						            int bitmapCutheight=Math.min((int) (0.5165289F*bitmapWidth), bitmapHeight);
								// Example: a 1080 x 1920 screenshot gives a strip 557 pixels high
								// (0.5165289 x 1080, truncated) that starts at y = (1920 - 557) /
								// 2 = 681. If that ratio height exceeds the bitmap height, the
								// full height is used and the offset is 0.
								Bitmap bb=Bitmap.createBitmap(bitmap,0,(bitmapHeight-bitmapCutheight)/2,bitmapWidth,bitmapCutheight);
					            	// Quality 60 of 100 trades image detail for a smaller file.
					            	bb.compress(Bitmap.CompressFormat.JPEG, 60, out);
					            	try {
										out.flush();
									} catch (IOException e) {
										e.printStackTrace();
									}
									try {
									    out.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
							}catch(FileNotFoundException e){
								e.printStackTrace();
							}finally{
								// This runs even when the file could not be written, so the caller
								// still gets RESULT_OK with coordinates, address and title, and
								// bitmapStr may name a path that holds no image.
								Intent intent=new Intent();
								intent.putExtra("latitude", latLng.latitude);
								intent.putExtra("longitude",latLng.longitude);
								intent.putExtra("address", address);
								intent.putExtra("title", title);
								intent.putExtra("bitmapStr", bitmapPath);
								setResult(RESULT_OK, intent);
								finish();
							}
						}
					});
				}
			}
		}));
	}

	void initMap(Bundle savedInstanceState) {
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		UiSettings settings = aMap.getUiSettings();
		// With this activity as the location source, enabling my-location makes the map call
		// activate and hand over the listener used to draw the position indicator.
		aMap.setLocationSource(this);
		settings.setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);
		startLocation();
	}

	/**
	 * Starts continuous high-accuracy positioning with address lookup, reporting to
	 * onLocationChanged every 2000 ms until the first successful fix stops it.
	 */
	private void startLocation() {
		// 初始化定位客户端
		locationClient = new AMapLocationClient(getApplicationContext());
		// 设置定位监听
		locationClient.setLocationListener(this);
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		locationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置是否返回地址信息
		locationOption.setNeedAddress(true);
		// 设置是否只定位一次
		locationOption.setOnceLocation(false);
		// 设置是否强制刷新WIFI
		locationOption.setWifiActiveScan(true);
		// 设置是否允许模拟位置
		locationOption.setMockEnable(false);
		// 设置定位间隔,单位毫秒
		locationOption.setInterval(2000);
		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();

	}

	/**
	 * Asynchronously searches up to 100 POIs of any keyword and type within 10000 metres of the
	 * given point. The listener captures the parameter, not the field, so the result is tied to
	 * the point that was searched.
	 */
	void searchPois(final LatLng latLng) {
		PoiSearch.Query query = new PoiSearch.Query("", "", "");
		query.setPageSize(100);// 设置每页最多返回多少条poiitem
		PoiSearch poiSearch = new PoiSearch(this, query);
		//设置搜索返回的范围两边多少米，以指定点为中心点，取圆的面积
		PoiSearch.SearchBound searchBound=new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude,latLng.longitude), 10000);
		poiSearch.setBound(searchBound);
		poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
			@Override
			public void onPoiItemSearched(PoiItem item, int rCode) {
			}

			@Override
			public void onPoiSearched(PoiResult result, int rCode) {
				// Only the first POI is used: its title and snippet replace the stored title and
				// address, and the searched point becomes the returned coordinates. An empty
				// result leaves the previous values and marker in place.
				if (result != null && result.getQuery() != null) {// 搜索poi的结果
					List<PoiItem> poiItems=result.getPois();
					if(poiItems!=null&&poiItems.size()>0){
						title=poiItems.get(0).getTitle();
						address=poiItems.get(0).getSnippet();
						SelectLocationActivity.this.latLng=latLng;
						MarkerOptions options=new MarkerOptions();
						options.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.t_address));
						options.title(title);
						options.snippet(address);
						// The marker is pinned at the screen pixel of the searched point, taken
						// from the current projection before the map is cleared.
						Point points=aMap.getProjection().toScreenLocation(latLng);
						aMap.clear();
						Marker marker=aMap.addMarker(options);
						marker.showInfoWindow();
						marker.setPositionByPixels(points.x, points.y);
					}
				}
			}
		});
		poiSearch.searchPOIAsyn();
	}

	/**
	 * 定位成功回调
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			// Error code 0 means success. Any other code logs and shows a toast, and because
			// positioning keeps running every 2000 ms until a success, the toast can repeat.
			if (amapLocation.getErrorCode() == 0) {
				// 定位成功回调信息，设置相关消息
				amapLocation.getLocationType();// 获取当前定位结果来源
				amapLocation.getLatitude();// 获取纬度
				amapLocation.getLongitude();// 获取经度
				amapLocation.getAccuracy();// 获取精度信息
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = new Date(amapLocation.getTime());
				df.format(date);// 定位时间
				amapLocation.getAddress();// 地址
				amapLocation.getCountry();// 国家信息
				amapLocation.getProvince();// 省信息
				amapLocation.getCity();// 城市信息
				amapLocation.getDistrict();// 城区信息
				amapLocation.getStreet();// 街道信息
				amapLocation.getStreetNum();// 街道门牌号信息
				amapLocation.getCityCode();// 城市编码
				amapLocation.getAdCode();// 地区编码
				// 仅在首次定位时移动地图并添加标记
				if (isFirstLocation) {
					aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
					aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
							amapLocation.getLatitude(), amapLocation
									.getLongitude())));
					locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
					aMap.clear();
					// createLocationMarker also stores latLng, address, title and cityCode, which
					// lets the send action proceed from this point.
					aMap.addMarker(createLocationMarker(amapLocation)).showInfoWindow();
					StringBuffer buffer = new StringBuffer();
					buffer.append(amapLocation.getCountry() + ""
							+ amapLocation.getProvince() + ""
							+ amapLocation.getCity() + ""
							+ amapLocation.getProvince() + ""
							+ amapLocation.getDistrict() + ""
							+ amapLocation.getStreet() + ""
							+ amapLocation.getStreetNum());
					isFirstLocation = false;
					// Positioning stops after the first success; later choices come only from
					// camera moves and POI searches.
					locationClient.stopLocation();
					// 延迟后再监听地图移动，移动结束时搜索附近的POI
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// Registering only after the 1000 ms delay keeps the camera moves made
							// above from starting a search that would overwrite the fix's address
							// and title.
							aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
								@Override
								public void onCameraChangeFinish(CameraPosition position) {
									searchPois(position.target);
								}
								@Override
								public void onCameraChange(CameraPosition position) {
								}
							});
						}
					}, 1000);
				}
			} else {
				// 显示错误信息ErrCode是错误码，errInfo是错误信息
				Log.e("AmapError",
						"location Error, ErrCode:"
								+ amapLocation.getErrorCode() + ", errInfo:"
								+ amapLocation.getErrorInfo());
				Toast.makeText(getApplicationContext(), "定位失败", 1).show();
			}
		}
	}

	/**
	 * Builds the marker options for a fix and, as a side effect, records its coordinates, address,
	 * POI name and city code in the fields the send action reads.
	 */
	private MarkerOptions createLocationMarker(AMapLocation amapLocation) {
		MarkerOptions options = new MarkerOptions();
		options.icon(BitmapDescriptorFactory
				.fromResource(R.drawable.t_address));
		options.position(new LatLng(amapLocation.getLatitude(), amapLocation
				.getLongitude()));
		StringBuffer buffer = new StringBuffer();
		buffer.append(amapLocation.getAddress());
		latLng = new LatLng(amapLocation.getLatitude(),
				amapLocation.getLongitude());
		address = buffer.toString();
		title = amapLocation.getPoiName();
		cityCode = amapLocation.getCityCode();
		options.title(title);
		options.snippet(buffer.toString());
		Marker marker=new Marker(options);
		Point point=aMap.getProjection().toScreenLocation(new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude()));
		marker.setPositionByPixels(point.x, point.y);
		return options;
	}

	/**
	 * The map calls this once this activity is its location source and my-location is enabled;
	 * deactivate drops the listener again.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		this.locationChangedListener = listener;
	}

	@Override
	public void deactivate() {
		locationChangedListener = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The location client is created through initMap in onCreate, so it exists here and is
		// released along with the map view.
		locationClient.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_location;
	}

	@Override
	public String getTitleText() {
		return "位置";
	}
}
