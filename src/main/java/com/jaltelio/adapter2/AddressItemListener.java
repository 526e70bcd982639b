/*
 * Click handler on an address row of the visit record list: it trims the VideoMessage's path text
 * and hands it to NavigationHelper to geocode.
 */
package com.jaltelio.adapter2;

import android.view.View;

import com.jaltelio.activity.message.VideoMessage;
import com.jaltelio.util.NavigationHelper;

class AddressItemListener implements View.OnClickListener {

	final VisitRecordAdapter owner;
	
	private final VideoMessage item;

	AddressItemListener(VisitRecordAdapter owner, VideoMessage item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		new NavigationHelper(owner.context, item.getPath().toString().trim()).geocodeAddress();
	}
}
