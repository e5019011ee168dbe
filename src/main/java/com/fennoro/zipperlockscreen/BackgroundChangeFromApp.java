/*
 * Shows five wallpaper images bundled as assets and stores the user's picks in preferences.
 * onCreate clears both this instance's list and WallpaperItem.list, then puts a banner ad in the
 * ads holder if the layout has one. It then fills the list with asset paths and binds it to the
 * ListView. Each row is filled by its WallpaperItem through SetView. The static ctx points at the
 * most recently created instance and is the context SaveSelectedBg writes with.
 */
package com.fennoro.zipperlockscreen;

import Data.UserDataAdapter;

import admob.AdmobManager;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ZalvaBex.GalaxyS7.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BackgroundChangeFromApp extends Activity {

	/**
	 * One WallpaperItem per row; the adapter reads this same list, so rows follow its order.
	 */
	public List<WallpaperItem> list = new ArrayList<WallpaperItem>();
	public static BackgroundChangeFromApp ctx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		list.clear();
		WallpaperItem.list.clear();

		ctx = this;

		super.onCreate(savedInstanceState);
		setContentView(R.layout.background_changer_layout);

		RelativeLayout r = (RelativeLayout) findViewById(R.id.adsholder);
		if (r == null) {
			Toast.makeText(this, "adsholder not exist null ", 2).show();
		} else {
			AdmobManager.LoadBanner(this, r);
		}
		PopulateList();
		PopulateListView();
		
		GetSelectedBtn(this);

	}

	
	
	private void PopulateList() {
		list.clear();
		// Bound i <= 4 gives five entries, images/n0.jpg to images/n4.jpg.
		for (int i = 0; i <= 4; i++) {
			list.add(new WallpaperItem("images/n" + i + ".jpg"));
		}

	}

	public static int  GetSelectedBtn(Context ctx) {
		
		// The value is read under key "slctdBtn", the same key SaveSelectedBtn writes as text.
		return UserDataAdapter.LoadPref("slctdBtn", ctx);
	}

	public static void SaveSelectedBtn(int slctd, Context ctx) {
		Log.i("button saved :" + slctd, "button saved :" + slctd);
		UserDataAdapter.SavePref("slctdBtn", slctd + "", ctx);

	}




	private void PopulateListView() {
		ArrayAdapter<WallpaperItem> ad = new MyListAdapter();
		ListView l = (ListView) findViewById(R.id.listView1);
		l.setAdapter(ad);

	}

	private class MyListAdapter extends ArrayAdapter<WallpaperItem> {

		public MyListAdapter() {
			super(BackgroundChangeFromApp.this, R.layout.wallpaper_view_item, list);
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			// A recycled row is reused as is; a new one is inflated only when none is passed.
			// Passing false uses the parent for layout params without attaching the row.
			if (v == null) {
				v = BackgroundChangeFromApp.this.getLayoutInflater().inflate(R.layout.wallpaper_view_item, parent, false);
			}
			WallpaperItem s = list.get(position);
			s.SetView(v);
			return v;
		}

	}

	/**
	 * Returns null when the asset cannot be opened, because the IOException is swallowed;
	 * decodeStream also returns null for data it cannot decode.
	 */
	public static Bitmap getBitmapFromAsset(Context context, String filePath) {
		AssetManager assetManager = context.getAssets();

		InputStream istr;
		Bitmap bitmap = null;

		try {
			istr = assetManager.open(filePath);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();

		} catch (IOException e) {
		}
		return bitmap;
	}

	public static void SaveSelectedBg(int index, BackgroundChangeFromApp bkgrl) {
		Log.i("button saved :" + index, "button saved :" + index);
		// The index is stored as text under "slcimg" through the static ctx rather than the
		// argument, so an instance must have been created first.
		UserDataAdapter.SavePref("slcimg", index + "", ctx);

	}

	
}
