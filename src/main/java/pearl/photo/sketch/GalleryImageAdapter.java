/*
 * Adapts an array of drawable resource ids for a list or gallery widget. Each position shows the
 * id at that index and uses the position as its item id.
 */
package pearl.photo.sketch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows one image per drawable id, in the order given.
 */
public class GalleryImageAdapter extends BaseAdapter {

	private final Context context;
	private final int[] images;

	public GalleryImageAdapter(Context context, int[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed resource id, not a drawable.
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled ImageView is reused when one is offered. Either way its image is reset for
		// this position.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView
				: new ImageView(context);
		image.setImageResource(images[position]);
		return image;
	}
}
