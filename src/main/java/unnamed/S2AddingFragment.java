/*
 * Builds the S2 adding screen from a data-binding layout and wires its clicks to the
 * activity-scoped S2DeviceAddingViewModel. The controls view opens a dialog asking for a code; a
 * non-empty entry goes to setStatusMessage and closes the dialog. The toolbar posts a null
 * completion event, and the overlay sets an empty status message.
 */
package unnamed;

import android.arch.lifecycle.ViewModelProviders;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.S2DeviceAddingViewModel;

public class S2AddingFragment extends Fragment {
    public MainLayoutBinding binding;
    public S2DeviceAddingViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoping to the activity gives every fragment of that activity the same view model
        // instance.
        viewModel = ViewModelProviders.of((FragmentActivity) getActivity()).get(S2DeviceAddingViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_s2_adding, container, false);
        binding.controls.setOnClickListener(view -> {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.one_edittext_layout, null);
            EditText editText = inflate.findViewById(R.id.password_edit);
            // The filter only caps the length at five characters; it does not check that they are
            // digits or that exactly five were entered.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
            dialogBuilder.setTitle(R.string.dsk_pin_code);
            dialogBuilder.setMessage(R.string.please_key_in_the_5_digit_code);
            dialogBuilder.setView(inflate);
            dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {});
            dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> {});
            dialogBuilder.hideCancelButton();
            dialogBuilder.create();
            dialogBuilder.show();
            // replaces the default click handling so the dialog stays open on empty input
            dialogBuilder.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view1 -> {
                String editable = editText.getText().toString();
                // On empty input the dialog stays open and shows the hint instead.
                if (editable.isEmpty()) {
                    editText.setHint(R.string.cannot_be_empty);
                } else {
                    viewModel.setStatusMessage(editable);
                    dialogBuilder.dismiss();
                }
            });
        });
        // Posting null to the completion event is the whole signal; no payload is sent.
        binding.toolbar.setOnClickListener(view -> viewModel.getCompleteEvent().setValue(null));
        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String string = extras.getString("instantMethod", "");
            string.equals("S2");
        }
        binding.overlay.setOnClickListener(view -> viewModel.setStatusMessage(""));
        return binding.getRoot();
    }
}
