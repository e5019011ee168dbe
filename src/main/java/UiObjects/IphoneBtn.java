/*
 * Builds one square keypad key, one fifth of the screen width on a side, from a normal and a
 * pressed image with a number label and a letters label on top. Pressing the key shows the pressed
 * image at full opacity; releasing it fades that image back out over 200 and passes the key's
 * number to CodeLayer.addPin.
 */
package UiObjects;

import Animations.Fade;

import Config.Configg;

import GameAdapters.Screen;

import Layers.CodeLayer;

import Media.Media_2;

import Shapes.ULabel;
import Shapes.Uimage;
import Shapes.Urect;

import Transition.Transition_Type;

import android.graphics.Paint;

public class IphoneBtn extends Urect {

	public String txt;
	/**
	 * Field initializers run right after the super constructor, so these read width and
	 * Media_2.Btn/BtnC at that moment; Media_2.inicial must already have run.
	 */
	public Uimage Bg1 = new Uimage(0, 0, width, width, Media_2.Btn);
	public Uimage Bg2 = new Uimage(0, 0, width, width, Media_2.BtnC);
	public ULabel Number = null;
	public ULabel Text;
	public String number;

	public IphoneBtn(double x, double y, String number, String text, boolean Zero) {
		super(x, y, Screen.Width / 5, Screen.Width / 5);
		this.number = number;
		if (!Zero) {
			// The Zero flag places the number label box at 95% of the key height instead of 75%;
			// with a 1080-wide screen the 216 px key gives 205.2 rather than 162.
			Number = new ULabel(0, 0, Width(), Height() * .75, number);
		} else {
			Number = new ULabel(0, 0, Width(), Height() * .95, number);
		}

		text = text.toUpperCase();
		Text = new ULabel(0, 0, Width(), Height() * 1.1, text);
		this.AddChild(Bg1);
		this.AddChild(Bg2);
		// The pressed image starts invisible; only the click listeners change its alpha.
		Bg2.setAlpha(0);
		Number.setTextAlign(Paint.Align.CENTER);
		Number.setColor(Configg.CodeTextColor);
		Number.setFont(Media_2.font1);
		Number.SetTextSize(Screen.Width / 10);
		Text.setTextAlign(Paint.Align.CENTER);
		Text.setColor(Configg.CodeTextColor);
		Text.setFont(Media_2.font1);
		Text.SetTextSize(Screen.Width / 25);
		this.AddChild(Number);
		this.AddChild(Text);
		ManipulateEvents();

	}

	public IphoneBtn(double x, double y, String number, String text) {
		this(x, y, number, text, false);

	}

	private void ManipulateEvents() {
		addOnClickDownListner(new ClickDownListner() {

			@Override
			public void OnClickDownDo(double X, double Y) {
				Bg2.setAlpha(255);
			}
		});
		addOnClickUpListner(new ClickUpListner() {

			@Override
			public void OnClickUpDo(double X, double Y) {
				new Fade(Bg2, Bg2.getAlpha(), 0, 200, Transition_Type.Special4);
				// The digit is sent on release, not on press, once the fade has been started.
				CodeLayer.addPin(number);
			}
		});
	}

}
