package com.jaltelio.view.selectarea;

import java.util.ArrayList;
import java.util.List;

/**
 * A province, city or district of assets/quyu.xml, with the areas inside it.
 */
class Area {
	final String id;
	final String name;
	final List<Area> children = new ArrayList<Area>();

	Area(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
