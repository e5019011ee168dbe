/*
 * Wraps one button image, named by its asset path, and ties it to the grid view that currently
 * shows it. Every instance adds itself to the static list on construction, so its index in that
 * list is the value saved as the selection. SelectedOne marks the chosen button across all
 * instances. SetView binds a view and a click listener, and a click calls Select, which saves the
 * index, deselects the previous choice and finishes the activity.
 */
package com.Lorlaro.Ios22;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ZalvaBex.GalaxyS7.R;
import com.fennoro.zipperlockscreen.ChangeIconActivity;

import java.util.ArrayList;
import java.util.List;

public  class CodeBtn {
	public View view;
	public String Filename;
	public static CodeBtn SelectedOne;
	
	public  void SetView(View v)
	{
		// a recycled view no longer belongs to the button that held it before
		for(int i=0;i<list.size();i++)
		{
			if(v.equals(list.get(i).view))
			{	list.get(i).view=null;
				
				break;
			}
		}
		this.view=v;
		ImageView m=(ImageView) view.findViewById(R.id.imageView1);
		m.setImageBitmap(ChangeIconActivity.getBitmapFromAsset(ChangeIconActivity.ctx, Filename));
	
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View clicked) {
				Log.i(Filename+"clicked", Filename+"clicked");
			
				Select();
			}
		});
		// Rebinding the selected button calls Select again, which saves its index again and
		// finishes the activity.
		if(SelectedOne==this)
		Select();
		}

	
	public CodeBtn(String Folename)
	{
		this.Filename=Folename;
		list.add(this);
	}
	
	public void Select()
	{
		
		// The index comes from the static list: the first button constructed gets 0. indexOf gives
		// -1 if this button was cleared from the list.
		ChangeIconActivity.SaveSelectedBtn(list.indexOf(this),ChangeIconActivity.ctx);
		
		if(SelectedOne!=null)
			SelectedOne.Deselect();
		
		SelectedOne=this;
		if(view!=null)
		Log.i(Filename+"selected", Filename+"selected");
		else 
			Log.i(Filename+"selected but view  null", Filename+"selected but view null");
			ChangeIconActivity.ctx.finish();
	
	}
	public void Deselect()
	{
		if(view!=null)
		Log.i(Filename+"Deselected ", Filename+"Deselected ");
		else 
			Log.i(Filename+"Deselected but view null", Filename+"Deselected but view null");	
	}
	public static  List<CodeBtn> list=new ArrayList<CodeBtn>();
	
}
