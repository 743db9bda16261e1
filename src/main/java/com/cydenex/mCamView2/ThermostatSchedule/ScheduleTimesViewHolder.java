/*
 * Renders one schedule point as a row: its start time, a mode icon and name, the temperature with
 * its unit, and either edit or view controls, all read from RoomScheduleDetailViewModel by
 * position. Preset modes take their temperature from the schedule's shared house-mode bytes, while
 * the custom mode uses the point's own temperature. Taps go back to the view model, by index from
 * the edit control and by point object from the row.
 */
package com.cydenex.mCamView2.ThermostatSchedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.RoomScheduleDetailViewModel;

import unnamed.ScheduleTimeItemBinding;
import unnamed.ViewHelper;

public class ScheduleTimesViewHolder extends RecyclerView.ViewHolder {

    public ScheduleTimeItemBinding binding;

    public ScheduleTimesViewHolder(ScheduleTimeItemBinding b) {
        super(b.mRoot);
        binding = b;
    }

    public void bind(RoomScheduleDetailViewModel viewModel, int position) {

        // The footer is shown only under the last row; the other rows use GONE so it takes no
        // space.
        if (position == viewModel.getVisiblePoints().size() - 1) {
            binding.lastItemFooter.setVisibility(View.VISIBLE);
        } else {
            binding.lastItemFooter.setVisibility(View.GONE);
        }

        // Row 0 always reads "00:00" whatever its stored hour; other rows pad hour and minute to
        // two digits, e.g. hour 7 and minute 5 give "07:05", with & 0xFF reading each value as
        // 0–255.
        binding.timeText.setText(position == 0 ? "00:00" : (position < viewModel.getVisiblePoints().size() ? ((viewModel.getVisiblePoints().get(position).getHour() < 10 ? ViewHelper.newBuilderFrom("").append("0").append(String.valueOf(viewModel.getVisiblePoints().get(position).getHour() & 0xFF)).append(":").toString() : ViewHelper.newBuilderFrom("").append(String.valueOf(viewModel.getVisiblePoints().get(position).getHour() & 0xFF)).append(":").toString()) + (viewModel.getVisiblePoints().get(position).getMin() < 10 ? (ViewHelper.newBuilderFrom("").append("0").append(String.valueOf(viewModel.getVisiblePoints().get(position).getMin() & 0xFF)).toString()) : ViewHelper.appendIntToBuilder(viewModel.getVisiblePoints().get(position).getMin() & 0xFF, ViewHelper.newBuilderFrom(""))))
                : ""));

        // Mode codes match the select page: 1 home, 2 sleep, 4 away, 8 wake, 255 custom; any other
        // code gets an empty icon and an empty name.
        switch (viewModel.getVisiblePoints().get(position).getHouseMode() & 0xFF) {
            case 1:
                binding.modeIcon.setBackgroundResource(R.drawable.thermostat_home);
                break;
            case 2:
                binding.modeIcon.setBackgroundResource(R.drawable.thermostat_sleep);
                break;
            case 4:
                binding.modeIcon.setBackgroundResource(R.drawable.thermostat_away);
                break;
            case 8:
                binding.modeIcon.setBackgroundResource(R.drawable.thermostat_wake);
                break;
            case 0xFF:
                binding.modeIcon.setBackgroundResource(R.drawable.thermostat_custom);
                break;
            default:
                binding.modeIcon.setBackgroundResource(R.drawable.empty_icon);
                break;
        }

        String modeDesc;
        switch (viewModel.getVisiblePoints().get(position).getHouseMode() & 0xFF) {
            case 1:
                modeDesc = binding.mRoot.getContext().getResources().getString(R.string.show_house_mode_history_home);
                break;
            case 2:
                modeDesc = binding.mRoot.getContext().getResources().getString(R.string.show_house_mode_history_sleep);
                break;
            case 4:
                modeDesc = binding.mRoot.getContext().getResources().getString(R.string.show_house_mode_history_away);
                break;
            case 8:
                modeDesc = binding.mRoot.getContext().getResources().getString(R.string.show_house_mode_history_wake);
                break;
            case 0xFF:
                modeDesc = binding.mRoot.getContext().getResources().getString(R.string.manual_setting);
                break;
            default:
                modeDesc = "";
                break;
        }

        binding.modeNameText.setText(modeDesc);

        String desc = "";
        // Preset modes show the schedule's value at bytes 0 to 3 of getHouseMode, which all points
        // of that mode share; custom rows show the point's own temperature, and unknown codes show
        // 0.
        switch (viewModel.getVisiblePoints().get(position).getHouseMode() & 0xFF) {
            case 1:
                desc = ViewHelper.newBuilderFrom(desc).append(String.valueOf(viewModel.getSchedule().getHouseMode()[0] & 0xFF)).toString();
                break;
            case 2:
                desc = ViewHelper.newBuilderFrom(desc).append(String.valueOf(viewModel.getSchedule().getHouseMode()[1] & 0xFF)).toString();
                break;
            case 4:
                desc = ViewHelper.newBuilderFrom(desc).append(String.valueOf(viewModel.getSchedule().getHouseMode()[2] & 0xFF)).toString();
                break;
            case 8:
                desc = ViewHelper.newBuilderFrom(desc).append(String.valueOf(viewModel.getSchedule().getHouseMode()[3] & 0xFF)).toString();
                break;
            case 0xFF:
                desc = ViewHelper.newBuilderFrom(desc).append(String.valueOf(viewModel.getVisiblePoints().get(position).getTemperature() & 0xFF)).toString();
                break;
            default:
                desc = ViewHelper.newBuilderFrom(desc).append("0").toString();
                break;
        }

        String temp = desc;
        // desc is reused here to hold only the unit: scale 0 gives °C, anything else gives °F.
        desc = viewModel.getSchedule().getTemperatureScale() == 0 ? "\u00B0C" : "\u00B0F";
        binding.temperatureText.setText(ViewHelper.newBuilderFrom(temp).append(desc).toString());

        // Edit controls appear only while editing, and not when the only visible point has home
        // mode (0x01), which keeps the view layout.
        if (viewModel.isEditing() && !(viewModel.getVisiblePoints().size() == 1 && viewModel.getVisiblePoints().get(0).getHouseMode() == 0x01)) {
            binding.editModeView.setVisibility(View.VISIBLE);
            binding.viewModeView.setVisibility(View.INVISIBLE);
        } else {
            binding.editModeView.setVisibility(View.GONE);
            binding.viewModeView.setVisibility(View.VISIBLE);
        }

        // The lambda captures the position from this bind; each bind sets the listener again, so
        // it stays in step with the row.
        binding.editModeView.setOnClickListener(v -> viewModel.selectPoint(position));

        // A row tap passes the point object, looked up at click time from the current list, while
        // the edit tap passes the index.
        binding.itemLayout.setOnClickListener(v -> viewModel.selectSetPoint(viewModel.getVisiblePoints().get(position)));
    }
}
