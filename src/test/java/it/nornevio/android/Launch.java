/*
 * Dumps the started home screen as text and as an image. print walks the decor view tree depth
 * first, writing each shown non-empty text and the resource entry name of each image that has an
 * id. The whole decor view is then drawn into an ARGB_8888 bitmap the size of the laid-out screen
 * and saved as PNG. NATIVE graphics mode is what makes draw produce real pixels under Robolectric.
 */
package it.nornevio.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.nornevio.android.palermotiguida.PTG_Home;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this machine (not part of the test run): with the stub web service and its
 * sample data, launches PTG_Splashscreen as its host does, follows its timer to PTG_Home, prints
 * what the home screen shows and writes its screenshot to target/home.png.
 * Run: mvn -q test -Dtest=Launch
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTestBase {

	@Test
	public void run() throws Exception {
		PTG_Home home = loaded(startApp());
		View screen = home.getWindow().getDecorView();
		System.out.println("Home screen of " + home.getString(R.string.app_name) + ":");
		print(screen);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			// The quality value 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/home.png");
	}

	private static void print(View view) {
		// A view that is not shown ends the walk for its whole subtree, so hidden children are
		// never printed.
		if (!view.isShown())
			return;
		// A TextView with text is printed as text. Any other ImageView with an id prints its
		// resource entry name. Images without an id are skipped, as are empty TextViews.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		else if (view instanceof ImageView && view.getId() != View.NO_ID)
			System.out.println("  [" + view.getResources().getResourceEntryName(view.getId()) + "]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
