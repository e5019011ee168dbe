package Layers;

import Data.UserDataAdapter;

import GameAdapters.GameAdapter;
import GameAdapters.Screen;

import Media.Media_2;

import Shapes.Uimage;
import Shapes.Urect;

import UiObjects.IphoneBtn;

import com.garrivan.lockscreen.OnTopService;

import java.util.ArrayList;
import java.util.List;

/**
 * The passcode keypad over the lock layer: four pins and ten keys. It stays hidden, and takes no
 * touch, until IphoneLockLayer.ShowPasscode fades it in.
 */
public class CodeLayer extends Urect {

	public static CodeLayer Holder;
	public static String passCode = "";
	private static String Entered = "";
	private static List<Uimage> Pins = new ArrayList<Uimage>();

	public CodeLayer() {
		super(0, 0, Screen.Width, Screen.Height);
		Holder = this;
		setAlpha(0);
		// As BackgroundChanger.GetPassCode: a stored value under four digits means no code.
		passCode = UserDataAdapter.LoadPrefText("pscd", GameAdapter.ctx);
		if (passCode.length() < 4)
			passCode = "";
		Entered = "";
		Pins.clear();
		double pin = Screen.Width / 20.0;
		for (int i = 0; i < 4; i++) {
			Uimage p = new Uimage(Screen.Width / 2 + (i * 2 - 3.5) * pin, Screen.Height * 0.1, pin, pin,
					Media_2.PinEmpty);
			Pins.add(p);
			AddChild(p);
		}
		String[] letters = { "", "abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz" };
		double step = Screen.Width * 0.21, top = Screen.Height * 0.18;
		for (int i = 0; i < 9; i++)
			AddChild(new IphoneBtn(Screen.Width * 0.19 + (i % 3) * step, top + (i / 3) * step, "" + (i + 1),
					letters[i]));
		AddChild(new IphoneBtn(Screen.Width * 0.4, top + 3 * step, "0", "", true));
	}

	/**
	 * Fills the next pin; at four digits the right code unlocks and a wrong one empties the pins.
	 */
	public static void addPin(String number) {
		Entered += number;
		if (Entered.length() == 4) {
			if (Entered.equals(passCode))
				OnTopService.Close();
			else
				Entered = "";
		}
		for (int i = 0; i < Pins.size(); i++)
			Pins.get(i).image = i < Entered.length() ? Media_2.PinFull : Media_2.PinEmpty;
	}
}
