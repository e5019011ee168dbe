/*
 * Holds the lock screen's shared bitmaps and font as static fields and provides bitmap crop, scale
 * and conversion helpers. inicial must run before any field is read: its first call loads the font
 * and the fixed drawables, and every call reloads the background and key images chosen in
 * preferences. Key objects such as IphoneBtn copy Btn and BtnC when they are built, so a later
 * reload reaches only keys created afterwards. The helpers share no state and return new bitmaps,
 * apart from drawableToBitmap, which can return the drawable's own bitmap.
 */
package Media;

import Data.UserDataAdapter;

import GameAdapters.GameAdapter;
import GameAdapters.Screen;

import Resource.Resources;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.ZalvaBex.GalaxyS7.R;
import com.garrivan.lockscreen.OnTopService;
import com.fennoro.zipperlockscreen.ChangeIconActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Media_2 {


	public static List<Bitmap> list = new ArrayList<Bitmap>();
	public static Bitmap SelectedBg;
	public static Bitmap swipImage;
	public static Bitmap ChoseFromGaleryBtn;
	public static Bitmap BtnC;
	public static Bitmap Btn;
	public static Bitmap close;
	public static Bitmap on;
	public static Bitmap off;

	public static Bitmap BatteryBg;
	public static Bitmap BatteryCHarge;
	public static Bitmap WifiOn;
	public static Bitmap WifiOff;
	public static Bitmap BlttOn;
	public static Bitmap BlttOff;
	public static Bitmap TorchOn;
	public static Bitmap TorchOff;
	public static Bitmap RotationOn;
	public static Bitmap RotationOff;
	public static Bitmap Camera;
	public static Bitmap SlideBar1;
	public static Bitmap SlideBar2;
	public static Bitmap BottomBg;

	public static Bitmap zipper;

	public static List<Bitmap> buttons = new ArrayList<Bitmap>();

	public static Typeface font1;

	public static Bitmap PinEmpty;
	public static Bitmap PinFull;

	public static Bitmap ChainLeft;
	public static Bitmap ChainRight;
	
	public static Bitmap BgIcon;

	
	
	public static Bitmap t1;
	public static Bitmap b1;
	public static Bitmap t2;
	public static Bitmap b2;
	public static Bitmap t3;
	public static Bitmap b3;
	public static Bitmap t4;
	public static Bitmap b4;


	/**
	 * Set on the first inicial call so the font and drawables load only once; later calls only
	 * refresh the preference-driven images.
	 */
	public static boolean Initialed = false;

	/**
	 * Both branches finish with the two loaders, so calling this again after a preference changes
	 * swaps in the new background and key images without reloading the rest.
	 */
	public static void inicial() {
		if (Initialed) {

			LoadBgData();
			LoadBtnsData();

		} else {
			Initialed = true;
			// The font comes from GameAdapter.ctx while the bitmaps use OnTopService.ctx, so both
			// contexts must be set before the first call.
			font1 = Typeface.createFromAsset(GameAdapter.ctx.getAssets(), "fonts/font.ttf");
			swipImage = Resources.CreateBitmap(R.drawable.slide_unlock, OnTopService.ctx);
			ChoseFromGaleryBtn = Resources.CreateBitmap(R.drawable.choosefromgallery, OnTopService.ctx);

			Btn = Resources.CreateBitmap(R.drawable.button, OnTopService.ctx);
			BtnC = Resources.CreateBitmap(R.drawable.button_clicked, OnTopService.ctx);
			close = Resources.CreateBitmap(R.drawable.close, OnTopService.ctx);
			on = Resources.CreateBitmap(R.drawable.on, OnTopService.ctx);
			off = Resources.CreateBitmap(R.drawable.off, OnTopService.ctx);
			BatteryBg = Resources.CreateBitmap(R.drawable.battery_bg, OnTopService.ctx);
			BatteryCHarge = Resources.CreateBitmap(R.drawable.battery_charge, OnTopService.ctx);
			WifiOn = Resources.CreateBitmap(R.drawable.wifi_btn_on, OnTopService.ctx);
			WifiOff = Resources.CreateBitmap(R.drawable.wifi_btn_off, OnTopService.ctx);
			BlttOn = Resources.CreateBitmap(R.drawable.bt_btn_on, OnTopService.ctx);
			BlttOff = Resources.CreateBitmap(R.drawable.bt_btn_off, OnTopService.ctx);
			TorchOn = Resources.CreateBitmap(R.drawable.torch_on, OnTopService.ctx);
			TorchOff = Resources.CreateBitmap(R.drawable.torch_off, OnTopService.ctx);
			RotationOn = Resources.CreateBitmap(R.drawable.rotate_btn_on, OnTopService.ctx);
			RotationOff = Resources.CreateBitmap(R.drawable.rotate_btn_off, OnTopService.ctx);
			Camera = Resources.CreateBitmap(R.drawable.camera_off, OnTopService.ctx);
			SlideBar1 = Resources.CreateBitmap(R.drawable.cc_arrow, OnTopService.ctx);
			SlideBar2 = Resources.CreateBitmap(R.drawable.cc_arrow2, OnTopService.ctx);
			BottomBg = Resources.CreateBitmap(R.drawable.bottom_menu_bg, OnTopService.ctx);
			PinEmpty = Resources.CreateBitmap(R.drawable.pin_empty, OnTopService.ctx);
			PinFull = Resources.CreateBitmap(R.drawable.pin_full, OnTopService.ctx);
			BgIcon = Resources.CreateBitmap(R.drawable.bg_icon, OnTopService.ctx);
			// These replace the Btn and BtnC drawables loaded above unless the stored key index is
			// 100, in which case those defaults stay.
			LoadBgData();
			LoadBtnsData();
		}

	}

	private static void LoadBtnsData() {
		// A stored value of 100 keeps the current Btn and BtnC; any other value selects a normal
		// and pressed pair from the assets.
		int sltdBtn = UserDataAdapter.LoadPref("slctdBtn", GameAdapter.ctx);
		Log.i("Icon  to load", "icon  to load " + sltdBtn);
		if (sltdBtn != 100) {
			// The old pair is recycled before loading the new one to free pixel memory; BtnC is
			// recycled together with Btn because the two are always replaced as a pair.
			if (Btn != null) {
				Log.i("icon to load", "icon selected !=null");
				if (!Btn.isRecycled()) {
					Btn.recycle();
					BtnC.recycle();
					Log.i("icon to load", "icon selected recycled");
				}
				Btn = null;
				BtnC = null;
			}
			// The index goes straight into the asset name, so a value of 3 loads "images/b3.png",
			// and "images/h3.png" for the pressed key.
			Btn = ChangeIconActivity.getBitmapFromAsset(GameAdapter.ctx, "images/b" + sltdBtn + ".png");
			BtnC = ChangeIconActivity.getBitmapFromAsset(GameAdapter.ctx, "images/h" + sltdBtn + ".png");

			Log.i("image to load", "selected loaded images/h" + sltdBtn + ".png");
		}
	}

	private static void LoadBgData() {
		// Any value other than 100 picks an asset background, so 4 loads "images/n4.jpg"; 100
		// means a picture stored on external storage.
		int sltdImage = UserDataAdapter.LoadPref("slcimg", GameAdapter.ctx);
		Log.i("image to load", "image to load " + sltdImage);
		if (sltdImage != 100) {
			// Recycling the previous background first keeps repeated inicial calls from holding
			// two full-size images at once.
			if (SelectedBg != null) {
				Log.i("image to load", "selected !=null");
				if (!SelectedBg.isRecycled()) {
					SelectedBg.recycle();
					Log.i("image to load", "selected recycled");
				}
				SelectedBg = null;
			}
			SelectedBg = ChangeIconActivity.getBitmapFromAsset(GameAdapter.ctx, "images/n" + sltdImage + ".jpg");
			Log.i("image to load", "selected loaded images/n" + sltdImage + ".jpg");
		} else if (sltdImage == 100) {
			Log.i("image to load", "selected is from gallery");
			if (SelectedBg != null) {
				if (!SelectedBg.isRecycled()) {
					SelectedBg.recycle();
				}
				SelectedBg = null;
			}
			// Reads a JPEG with a fixed name at the root of external storage, decoded by
			// Resources.CreateBitmapFromPath.
			String path = Environment.getExternalStorageDirectory().toString() + "/IOSLockScreen.jpg";
			SelectedBg = Resources.CreateBitmapFromPath(path);
		}
	}

	/**
	 * Centre-crops to a square whose side is the shorter edge. A 1920x1080 source gives x = 960 -
	 * 540 = 420 and a 1080x1080 result; a 1080x1920 source gives the same square starting at y =
	 * 420.
	 */
	public static Bitmap FixImageResolution(Bitmap srcBmp) {
		Bitmap dstBmp;
		if (srcBmp.getWidth() >= srcBmp.getHeight()) {

			dstBmp = Bitmap.createBitmap(srcBmp, srcBmp.getWidth() / 2 - srcBmp.getHeight() / 2, 0,
					srcBmp.getHeight(), srcBmp.getHeight());

		} else {

			dstBmp = Bitmap.createBitmap(srcBmp, 0, srcBmp.getHeight() / 2 - srcBmp.getWidth() / 2,
					srcBmp.getWidth(), srcBmp.getWidth());
		}
		return dstBmp;
	}

	/**
	 * The height comes before the width in the parameter list. For a 100x50 source and a 200x200
	 * target: xScale 2, yScale 4, scale 4, scaled 400x200, left -100, top 0, so 100 px on each
	 * side fall outside the canvas and are cut off.
	 */
	public static Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();

		// Compute the scaling factors to fit the new height and width,
		// respectively.
		// To cover the final image, the final scaling will be the bigger
		// of these two.
		float xScale = (float) newWidth / sourceWidth;
		float yScale = (float) newHeight / sourceHeight;
		float scale = Math.max(xScale, yScale);

		// Now get the size of the source bitmap when scaled
		float scaledWidth = scale * sourceWidth;
		float scaledHeight = scale * sourceHeight;

		// Let's find out the upper left coordinates if the scaled bitmap
		// should be centered in the new size give by the parameters
		float left = (newWidth - scaledWidth) / 2;
		float top = (newHeight - scaledHeight) / 2;

		// The target rectangle for the new, scaled version of the source
		// bitmap
		RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

		// Finally, we create a new bitmap of the specified size and draw our
		// new,
		// scaled bitmap onto it.
		Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
		Canvas canvas = new Canvas(dest);
		canvas.drawBitmap(source, null, targetRect, null);

		return dest;
	}

	/**
	 * Crops to the screen's aspect ratio, but always from the top-left corner (0, 0), so it is
	 * not centred. With a 1080x1920 screen and a source 2000 high, the else branch gives w =
	 * 1080/1920*2000 = 1125.
	 */
	public static Bitmap FixImageResolution2(Bitmap srcBmp) {
		double w, h;

		if ((double) srcBmp.getWidth() / srcBmp.getHeight() <= (double) Screen.Width / Screen.Height) {
			w = srcBmp.getWidth();
			// With a 1080x1920 screen and a 1000x2000 source, 0.5 <= 0.5625, so w = 1000 and h =
			// 1920/1080*1000 ≈ 1777.8, truncated to 1777 rows taken from the top.
			h = ((double) Screen.Height / Screen.Width) * srcBmp.getWidth();

			Toast.makeText(GameAdapter.ctx, "first " + w + "/   " + h, 10).show();
			return Bitmap.createBitmap(srcBmp, 0, 0, (int) w, (int) h);
		} else {
			h = srcBmp.getHeight();
			w = ((double) Screen.Width / Screen.Height) * srcBmp.getHeight();

			Bitmap dstBmp = Bitmap.createBitmap(srcBmp, 0, 0, (int) w, (int) h);
			Toast.makeText(GameAdapter.ctx, "last" + w + "/   " + h, 10).show();
			return dstBmp;
		}

	}

	public static void Clear() {

	}

	/**
	 * A BitmapDrawable hands back its own backing bitmap, so recycling the result also affects
	 * that drawable; any other drawable is rendered into a new ARGB_8888 bitmap of its intrinsic
	 * size.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;

		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			return bitmapDrawable.getBitmap();
		}

		bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A drawable paints only inside its bounds, so they are stretched to the whole canvas
		// before drawing.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * The stream holds raw pixel bytes with no encoded image header, so the reader must already
	 * know the width, height and config. Size is rows times row bytes: a 100x50 ARGB_8888 bitmap
	 * gives 50 * 400 = 20000 bytes.
	 */
	public static InputStream bitmapToInputStream(Bitmap bitmap) {
		int size = bitmap.getHeight() * bitmap.getRowBytes();
		ByteBuffer buffer = ByteBuffer.allocate(size);
		bitmap.copyPixelsToBuffer(buffer);
		return new ByteArrayInputStream(buffer.array());
	}
}
