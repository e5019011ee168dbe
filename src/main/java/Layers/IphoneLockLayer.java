/*
 * Builds the lock screen from three pictures: a full-screen wallpaper, a slide bar 70% of the
 * screen wide at 75% of its height, and a camera icon in the bottom-right corner. A long enough
 * drag right on the slide unlocks, and so does a tap on the camera, which also asks for the
 * camera. Unlock closes the lock at once when there is no passcode. Otherwise it fades the keypad
 * in.
 */
package Layers;

import Animations.Fade;

import Data.UserDataAdapter;

import GameAdapters.Screen;

import Media.Media_2;

import Shapes.Uimage;
import Shapes.Urect;

import Transition.Transition_Type;

import android.content.Context;

import com.garrivan.lockscreen.OnTopService;

/**
 * The lock screen itself: the chosen wallpaper, the slide that unlocks and the camera icon.
 */
public class IphoneLockLayer extends Urect {

	public Uimage Bg;
	public Uimage Slide;
	public Uimage Camera;
	private double DownX;

	public IphoneLockLayer() {
		super(0, 0, Screen.Width, Screen.Height);
		Bg = new Uimage(0, 0, Screen.Width, Screen.Height, Media_2.SelectedBg);
		double sw = Screen.Width * 0.7;
		// Keeps the slide image's aspect ratio; for example, a 320-pixel screen gives sw = 224,
		// and a 100×40 image then gives sh = 89.6.
		double sh = sw * Media_2.swipImage.getHeight() / Media_2.swipImage.getWidth();
		Slide = new Uimage((Screen.Width - sw) / 2, Screen.Height * 0.75, sw, sh, Media_2.swipImage);
		// Screen.Width and 8 are both int, so this divides whole numbers: 320 and 327 both give
		// 40.
		double cs = Screen.Width / 8;
		Camera = new Uimage(Screen.Width - cs * 1.5, Screen.Height - cs * 1.5, cs, cs, Media_2.Camera);
		AddChild(Bg);
		AddChild(Slide);
		AddChild(Camera);

		Slide.addOnClickDownListner(new ClickDownListner() {

			@Override
			public void OnClickDownDo(double X, double Y) {
				DownX = X;
			}
		});
		// A slide is a release at least half the slide's width right of where it went down.
		Slide.addOnClickUpListner(new ClickUpListner() {

			@Override
			public void OnClickUpDo(double X, double Y) {
				// With a 224-wide slide, the release must be at least 112 pixels right of the
				// press. A drag of 0.3 of the width (67) fails; a drag of 0.6 (134) passes.
				if (X - DownX >= Slide.Width() / 2)
					Unlock();
			}
		});
		Camera.addOnClickUpListner(new ClickUpListner() {

			@Override
			public void OnClickUpDo(double X, double Y) {
				// Set before Unlock, so the flag is already on if Unlock closes the lock straight
				// away.
				OnTopService.OpenCameraWhenClose = true;
				Unlock();
			}
		});
	}

	private static void Unlock() {
		if (CodeLayer.passCode.length() == 0)
			OnTopService.Close();
		else
			ShowPasscode();
	}

	public static void ShowPasscode() {
		// Fades from the current alpha, so a repeat call does not restart from zero. Once the
		// alpha is above 0, FindTouched stops skipping the keypad.
		new Fade(CodeLayer.Holder, CodeLayer.Holder.getAlpha(), 255, 300, Transition_Type.Special4);
	}

	public static void SaveBg(String value, Context ctx) {
		UserDataAdapter.SavePref("slcimg", value, ctx);
	}
}
