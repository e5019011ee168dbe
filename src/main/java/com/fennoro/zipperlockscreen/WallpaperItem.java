/*
 * Holds one wallpaper thumbnail loaded from an asset, and each constructed item adds itself to the
 * static list. Its position in that list is the number saved as the selected background. The
 * bitmap is read through BackgroundChangeFromApp.ctx, so that static field must be set before any
 * item is built. SetView binds a grid cell to this item, and Select saves the choice, tracks it in
 * SelectedOne and finishes the host activity.
 */
package com.fennoro.zipperlockscreen;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ZalvaBex.GalaxyS7.R;

import java.util.ArrayList;
import java.util.List;

public class WallpaperItem {

    public View view;

    public static List<WallpaperItem> list = new ArrayList<WallpaperItem>();
    public String Filename;
    public Bitmap img;
    public static WallpaperItem SelectedOne;

    public void SetView(View v) {
        // The grid reuses cell views, so the item that held v loses its reference, and only one
        // item points at a view.
        for (int i = 0; i < list.size(); i++) {
            if (v.equals(list.get(i).view)) {
                list.get(i).view = null;
                break;
            }
        }
        view = v;
        ((ImageView) view.findViewById(R.id.ImageView03)).setImageBitmap(img);

        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // selected
                Log.i(Filename + "clicked", Filename + "clicked");
                Select();
            }
        });

        // When the current selection is rebound, Select runs again, which saves the index again
        // and finishes the host again.
        if (SelectedOne == this) {
            Select();
        }

    }

    public WallpaperItem(String Folename) {

        Filename = Folename;
        list.add(this);

        img = BackgroundChangeFromApp.getBitmapFromAsset(BackgroundChangeFromApp.ctx, Filename);

    }

    public void Select() {
        // The third constructed item saves 2, and an item missing from the list would save -1.
        BackgroundChangeFromApp.SaveSelectedBg(list.indexOf(this), BackgroundChangeFromApp.ctx);
        if (SelectedOne != null) {
            SelectedOne.Deselect();
        }
        SelectedOne = this;

        if (view != null) {
            Log.i(Filename + "selected", Filename + "selected");
        } else {
            Log.i(Filename + "selected but view  null", Filename + "selected but view null");
        }

        // Finishes the host, so a single tap both saves the choice and closes the picker.
        BackgroundChangeFromApp.ctx.finish();

    }

    public void Deselect() {


        if (view != null) {
            Log.i(Filename + "Deselected ", Filename + "Deselected ");
        } else {
            Log.i(Filename + "Deselected but view null", Filename + "Deselected but view null");
        }

    }


}
