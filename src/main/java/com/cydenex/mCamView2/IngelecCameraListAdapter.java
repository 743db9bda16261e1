/*
 * Feeds the view model's sorted camera list to a RecyclerView, one IngelecCameraListHolder per
 * camera. Every call to count, bind or id reads getSortedCameraList afresh, so the list must not
 * change between a size query and the binds that follow without the adapter being notified. The
 * adapter is declared with the raw type, so the overridden callbacks cast the holder and delegate
 * to the typed methods.
 */
package com.cydenex.mCamView2;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.NewHomeListPageViewModel;

import unnamed.CameraListItemBinding;

public class IngelecCameraListAdapter extends RecyclerView.Adapter
{

public NewHomeListPageViewModel viewModel;

public IngelecCameraListAdapter( NewHomeListPageViewModel viewModel )
{
	super();
	this.viewModel = viewModel;
	// Stable ids are off, so RecyclerView does not rely on getItemId for item identity.
	this.setHasStableIds( false );
}

public IngelecCameraListHolder createHolder( ViewGroup parent )
{
	LayoutInflater inflater = LayoutInflater.from( parent.getContext() );
	CameraListItemBinding binding = CameraListItemBinding.inflate( inflater, parent, false );

	return new IngelecCameraListHolder( binding );

}

public void onBindViewHolder( IngelecCameraListHolder holder, int position )
{


	holder.bind(this.viewModel.getSortedCameraList().get(position), this.viewModel);

}

@Override
public int getItemCount()
{
	return this.viewModel.getSortedCameraList().size();
}

@Override
public long getItemId( int position )
{
	// Parses camId as a decimal int, e.g. "12" gives 12; a non-numeric id throws
	// NumberFormatException.
	return Integer.valueOf(this.viewModel.getSortedCameraList().get(position).getCamId());
}

@Override
public void onBindViewHolder( RecyclerView.ViewHolder holder, int position )
{
	// Bridges the raw-type callback to the typed overload; every holder comes from createHolder,
	// so the cast holds.
	onBindViewHolder(( IngelecCameraListHolder ) holder, position);
}

@Override
public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
{
	return createHolder(parent);
}
}
