/*
 * Builds a three-wheel province, city and district picker from an area tree that is parsed once
 * from the quyu.xml asset and kept in a static list shared by every instance. The province wheel's
 * current item picks the list for the city wheel, and the city wheel's current item picks the list
 * for the district wheel. Turning a wheel rebuilds the wheels below it and puts them back on their
 * first item. A click reports the current names and the district's id to the listener.
 */
package com.jaltelio.view.selectarea;

import android.content.Context;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltelio.qdjournal.R;
import com.jaltelio.view.widget.OnWheelChangedListener;
import com.jaltelio.view.widget.WheelView;
import com.jaltelio.view.widget.adapter.ArrayWheelAdapter;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Three linked wheels, province, city and district, read from the province/city/district
 * elements of assets/quyu.xml (a municipality has one city of its own name). 完成 reports the
 * three names and the district's id, which is the relid of its 商圈 (BakKuaiBean rows).
 */
public class SelectAreaView extends LinearLayout implements OnWheelChangedListener, View.OnClickListener {
	/**
	 * Filled by loadAreas and read by cities(), so every instance sees the same tree and the asset
	 * is read only while this is still null.
	 */
	private static List<Area> provinces;

	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	private final WheelView districtWheel;
	private OnAreaSelectListener listener;

	public SelectAreaView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.select_area_view, this);
		provinceWheel = (WheelView) findViewById(R.id.id_province);
		cityWheel = (WheelView) findViewById(R.id.id_city);
		districtWheel = (WheelView) findViewById(R.id.id_district);
		findViewById(R.id.text_complete).setOnClickListener(this);
		for (WheelView wheel : new WheelView[] { provinceWheel, cityWheel, districtWheel }) {
			wheel.setVisibleItems(5);
			wheel.setWheelBackground(R.drawable.wheel_bg_holo);
			wheel.setWheelForeground(R.drawable.wheel_val_holo);
			wheel.setShadowColor(0xffffffff, 0x88ffffff, 0x00ffffff);
		}
		// loadAreas has to run before updateCities, because cities() reads the static provinces
		// list that it fills.
		provinceWheel.setViewAdapter(adapter(loadAreas(context)));
		// Fills the city and district wheels for province 0, before any listener is attached.
		updateCities();
		// The district wheel gets no listener because nothing below it needs rebuilding.
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
	}

	public void setOnAreaSelectListener(OnAreaSelectListener listener) {
		this.listener = listener;
	}

	private ArrayWheelAdapter<Area> adapter(List<Area> areas) {
		return new ArrayWheelAdapter<Area>(getContext(), areas.toArray(new Area[areas.size()]),
				R.layout.wheel_item_layout, R.id.item_name);
	}

	/**
	 * An index past the end gives a new empty list instead of an exception, so an empty tree
	 * (index 0, size 0) just gives empty wheels.
	 */
	private static List<Area> children(List<Area> areas, int index) {
		return index < areas.size() ? areas.get(index).children : new ArrayList<Area>();
	}

	private List<Area> cities() {
		return children(provinces, provinceWheel.getCurrentItem());
	}

	private List<Area> districts() {
		return children(cities(), cityWheel.getCurrentItem());
	}

	/**
	 * The city adapter and item 0 must be set before updateDistricts, because districts() reads
	 * the city wheel's current item.
	 */
	private void updateCities() {
		cityWheel.setViewAdapter(adapter(cities()));
		cityWheel.setCurrentItem(0);
		updateDistricts();
	}

	private void updateDistricts() {
		districtWheel.setViewAdapter(adapter(districts()));
		districtWheel.setCurrentItem(0);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateDistricts();
		}
	}

	@Override
	public void onClick(View v) {
		List<Area> cities = cities();
		List<Area> districts = districts();
		// A non-empty district list means the chosen province and city both exist, so the get
		// calls below stay in range; a province with no cities or a city with no districts reports
		// nothing.
		if (listener == null || districts.isEmpty()) {
			return;
		}
		// The district's id becomes areaId; it is null if the element had no id attribute.
		Area district = districts.get(districtWheel.getCurrentItem());
		listener.onAreaSelected(provinces.get(provinceWheel.getCurrentItem()).name,
				cities.get(cityWheel.getCurrentItem()).name, district.name, district.id);
	}

	/** Reads the area tree once; the 商圈 (bankuai) elements are the application's to import. */
	static synchronized List<Area> loadAreas(Context context) {
		// The check runs under the class lock, so concurrent first calls parse the asset only
		// once.
		if (provinces != null) {
			return provinces;
		}
		List<Area> list = new ArrayList<Area>();
		try {
			InputStream in = context.getAssets().open("quyu.xml");
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "utf-8");
				Area province = null;
				Area city = null;
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event != XmlPullParser.START_TAG) {
						continue;
					}
					// An Area is made for every start tag but kept only for the three element
					// names below; a missing attribute gives null.
					Area area = new Area(parser.getAttributeValue(null, "id"), parser.getAttributeValue(null, "name"));
					// Each city goes under the last province start tag seen, and each district
					// under the last city, in document order; a city before any province or a
					// district before any city is dropped.
					if ("province".equals(parser.getName())) {
						province = area;
						list.add(area);
					} else if ("city".equals(parser.getName()) && province != null) {
						city = area;
						province.children.add(area);
					} else if ("district".equals(parser.getName()) && city != null) {
						city.children.add(area);
					}
				}
			} finally {
				// Closing happens in finally, so the stream is closed even when parsing throws.
				in.close();
			}
		} catch (Exception e) {
			Log.e("SelectAreaView", "quyu.xml", e);
		}
		// After an exception the areas read so far are still cached, and later calls return them
		// without reading the asset again.
		provinces = list;
		return list;
	}

	public interface OnAreaSelectListener {
		void onAreaSelected(String province, String city, String district, String areaId);
	}
}
