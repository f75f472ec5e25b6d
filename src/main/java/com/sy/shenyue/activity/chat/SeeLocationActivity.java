/*
 * Shows one fixed location on a 2D AMap map. onCreate reads latitude, longitude and an address
 * from the launching intent and then calls initMap. initMap binds the MapView, places a single
 * marker titled with the address and centres the camera on it. The remaining lifecycle callbacks
 * pass through to the MapView, which needs them to create, resume, pause, save and release its
 * map.
 */
package com.sy.shenyue.activity.chat;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.BaseActivity;

public class SeeLocationActivity extends BaseActivity{
	private MapView mapView;
	private AMap aMap;
	private double latitude,longitude;
	private String address;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		latitude=getIntent().getDoubleExtra("latitude", 0);
		longitude=getIntent().getDoubleExtra("longitude", 0);
		address=getIntent().getStringExtra("adress");
		initMap(savedInstanceState);
	}
	void initMap(Bundle savedInstanceState){
		mapView=(MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		aMap=mapView.getMap();
        UiSettings settings=aMap.getUiSettings();
		settings.setMyLocationButtonEnabled(false);
		aMap.setMyLocationEnabled(true);
		// A zero latitude or longitude is treated as no location, so no marker is placed and the
		// camera stays where the map starts.
		if(latitude!=0&&longitude!=0){
			try{
				MarkerOptions options=new MarkerOptions();
				options.icon(BitmapDescriptorFactory.fromResource(R.drawable.dynamic_address));
				options.position(new LatLng(latitude,longitude));
				options.title(new StringBuffer().append("" + address).toString());
				options.period(60);
				// Clearing first leaves this marker as the only overlay on the map.
				aMap.clear();
				aMap.addMarker(options).showInfoWindow();
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude,longitude)));
			}catch(NumberFormatException e){
              e.printStackTrace();
			}
		}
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
	  	mapView.onDestroy(); 
	  }
	@Override
	public int getLayoutId() {
		return R.layout.activity_see_location;
	}
	@Override
	public String getTitleText() {
		return "位置";
	}
}
