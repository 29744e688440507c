/*
 * Lets a fragment ask its host activity to switch fragments.
 */
package it.nornevio.android.palermotiguida;

import java.util.ArrayList;

import org.json.JSONObject;

public interface FragmentHandler
{
  public void fragmentChangeHandler(int fragType, JSONObject data, ArrayList<String> prevNames);
}
