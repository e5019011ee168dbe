/*
 * Activity that shows a grid of button images from the app's assets and lets the user pick one.
 * onCreate resets both lists, puts a banner into the adsholder layout, then creates one CodeBtn
 * per image and binds them to the grid through MyListAdapter. The chosen index is saved and read
 * back as the "slctdBtn" preference through UserDataAdapter. The static ctx gives other classes a
 * handle on the running instance.
 */
package com.Lorlaro.Ios22;

import Config.Configg;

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
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ZalvaBex.GalaxyS7.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ButtonChanger extends  Activity {

	public List<CodeBtn> list;
	public ButtonChanger()
	{
		list=new ArrayList<CodeBtn>();
	}
	public static ButtonChanger ctx;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Both lists are cleared first because CodeBtn's constructor appends to its static list,
		// so a repeated onCreate would otherwise keep the previous run's entries.
		list.clear();
		CodeBtn.list.clear();
		// Static handle set before super.onCreate; each new instance replaces it.
		ctx=this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_icon_layout);
		RelativeLayout r=(RelativeLayout) findViewById(R.id.adsholder);
		if(r==null)
		Toast.makeText(this, "adsholder not exist null ", 2).show();
		else
			AdmobManager.LoadBanner(this, r);
		
		PopulateList();
		PopulateListView();
		GetSelectedBtn(this);

		
	}
	private void PopulateList()
	{list.clear();
		
		// The bound is inclusive, so ButtonsCount 5 yields six entries, h0.png through h5.png.
		for(int i=0;i<=Configg.ButtonsCount;i++)
			list.add(new CodeBtn("images/h"+i+".png"));

	}
	

	public static int GetSelectedBtn(Context ctx)
	{
		return UserDataAdapter.LoadPref("slctdBtn", ctx);
	}
	
	public static void SaveSelectedBtn(int slctd,Context ctx)
	{
		Log.i("button saved :"+slctd, "button saved :"+slctd);
		// The index is passed to SavePref as its decimal string.
		UserDataAdapter.SavePref("slctdBtn", slctd+"", ctx);
	}
	
	private void PopulateListView() {
		
		ArrayAdapter<CodeBtn> ad=new MyListAdapter();
		GridView l=(GridView) findViewById(R.id.gridView1);
		l.setAdapter(ad);
		
		
	}
	
	private class MyListAdapter extends ArrayAdapter<CodeBtn>
	{
		public MyListAdapter()
		{
		   super(ButtonChanger.this,R.layout.buttonitem,list);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Reuses a recycled row when one is given and inflates buttonitem only otherwise.
			// SetView then rebinds the view to the CodeBtn at this position.
			View view=convertView;
			if(view==null)
				view=ButtonChanger.this.getLayoutInflater().inflate(R.layout.buttonitem, parent, false);
		
			CodeBtn s=list.get(position);
			s.SetView(view);
			return view;
		}
		
	}
	/**
	 * Returns null when the asset can't be opened, because the IOException is swallowed, or when
	 * it can't be decoded. Callers must handle a null bitmap.
	 */
	public static Bitmap getBitmapFromAsset(Context context,String filePath) {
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

}
