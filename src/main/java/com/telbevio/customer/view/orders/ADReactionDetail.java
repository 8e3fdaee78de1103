/*
 * Binds each Sanger reaction of an order to a collapsible row. getView fills the header and detail
 * fields from the item at the given position. It then shows or hides the detail block and swaps
 * the arrow icon according to the item's isOpen flag. Header taps go to the ACGADetail screen
 * through open(position). The adapter never changes isOpen itself, so a row only changes after its
 * item is changed and the list is redrawn.
 */
package com.telbevio.customer.view.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.orders.BMSangerOrderReactions;

import java.util.List;

public class ADReactionDetail extends ADBase<BMSangerOrderReactions>
{
	/**
	 * Rows are read from this reference, the same list that is also given to the base class.
	 */
	private List<BMSangerOrderReactions> list;
	private Context context;
	private ACGADetail activity;
	
	public ADReactionDetail(final Context context, List<BMSangerOrderReactions> list,
			ACGADetail activity)
	{
		super(context, list);
		this.list = list;
		this.context = context;
		this.activity = activity;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Recycled rows are reused as they are, so every field below is set on each call. Both
		// branches of each choice set a value, which clears anything left over from the row the
		// view showed before.
		View view = convertView;
		if (view == null)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.item_reactiondetail, parent, false);
		}
		RelativeLayout rl_head = ActivityUtil.get(view, R.id.rl_head);
		LinearLayout ly_detail = ActivityUtil.get(view, R.id.ly_detail);
		TextView tv_name = ActivityUtil.get(view, R.id.tv_name);
		TextView tv_length = ActivityUtil.get(view, R.id.tv_length);
		TextView tv_vector = ActivityUtil.get(view, R.id.tv_vector);
		TextView tv_primer = ActivityUtil.get(view, R.id.tv_primer);
		TextView tv_primerdetail = ActivityUtil.get(view, R.id.tv_primerdetail);
		TextView tv_specialprotocol = ActivityUtil.get(view,
				R.id.tv_specialprotocol);
		TextView tv_prwalk = ActivityUtil.get(view, R.id.tv_prwalk);
		TextView tv_returnsamples = ActivityUtil.get(view, R.id.tv_returnsamples);
		TextView tv_notes = ActivityUtil.get(view, R.id.tv_notes);

		ImageView iv_arrow = ActivityUtil.get(view, R.id.iv_arrow);

		BMSangerOrderReactions sangerOrderReactions = list.get(position);

		// The header joins the two names with a slash; for example, sample "S1" and primer "P2"
		// give "S1/P2".
		tv_name.setText(sangerOrderReactions.getSampleName() + "/"
				+ sangerOrderReactions.getPrimerName());
		tv_length.setText(sangerOrderReactions.getDNALengthStr());
		tv_vector.setText(sangerOrderReactions.getVector());
		tv_primer.setText(sangerOrderReactions.getPrimerName());
		tv_primerdetail.setText(sangerOrderReactions.getPrimerTypeStr());
		tv_specialprotocol.setText(sangerOrderReactions.getSpecialProtocolName());
		// The two flags are shown as the localised yes and no strings, not as true or false.
		if(sangerOrderReactions.isInternalPrimerWalk())
		{
			tv_prwalk.setText(context.getString(R.string.yes));
		}
		else
		{
			tv_prwalk.setText(context.getString(R.string.no));
		}
		if(sangerOrderReactions.isReturnSample())
		{
			tv_returnsamples.setText(context.getString(R.string.yes));
		}
		else
		{
			tv_returnsamples.setText(context.getString(R.string.no));
		}
		tv_notes.setText(sangerOrderReactions.getSampleComments());

		if (sangerOrderReactions.isOpen())
		{
			ly_detail.setVisibility(View.VISIBLE);
			iv_arrow.setImageResource(R.mipmap.arrowdown);
		}
		else
		{
			ly_detail.setVisibility(View.GONE);
			iv_arrow.setImageResource(R.mipmap.right_arrow);
		}
		// A new listener is set on every bind, so a recycled header reports the position it shows
		// now rather than the one it was first created for.
		rl_head.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				activity.open(position);
			}
		});
		return view;
	}

}
