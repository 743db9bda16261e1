package unnamed;

import android.app.Fragment;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cydenex.mCamView2.BrandAndModel.BrandAndModelActivity;
import com.cydenex.mCamView2.DevicePageUtils.DeviceItemListAdapter;
import com.cydenex.mCamView2.ZwaveEventList;
import com.cydenex.viewmodel.NewDevicePageViewModel;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;
import com.prolink2u.mLiveView.R;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * The devices tab of the gateway home pages (NewHomeMainPage, AbusHomePageActivity,
 * IngelecMainActivity): the selected gateway's Z-Wave devices, fetched from the gateway when the
 * tab opens. A row's switch sends its command (entry 202) and the stored state follows the reply;
 * a row's status icon opens the device page (ZwaveEventList) for that device. The list position
 * is kept in savedScrollPosition while the home page lives (the pages reset it to -1).
 * The page is zwave_new_info_view (the home page shows and hides its add, remove and title views);
 * add and remove open the brand and model list, which ends with 36, 37 or 38 when the gateway's
 * devices changed, and the list is fetched again.
 */
public class ZwaveSettingsFragment extends Fragment implements LifecycleOwner {
    /** Its observers live while its view does: the home pages make a new tab each time one is opened. */
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public static int savedScrollPosition = -1;

    public NewDevicePageViewModel viewModel;
    public DeviceItemListAdapter adapter;
    public RecyclerView list;
    public LinearLayoutManager layoutManager;
    public String camId = "";
    public ZwaveInfoBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.zwave_new_info_view, container, false);
        View root = binding.getRoot();
        FragmentActivity activity = (FragmentActivity) getActivity();
        viewModel = ViewModelProviders.of(activity).get(NewDevicePageViewModel.class);
        lifecycle.markState(Lifecycle.State.RESUMED);
        CameraInfo camera = viewModel.selectedCamera;
        camId = camera == null ? "" : camera.getCamId();

        list = binding.recyclerView1;
        binding.button1.setOnClickListener(v -> pickBrandAndModel(0)); // add_device_half_screen
        binding.button6.setOnClickListener(v -> pickBrandAndModel(0)); // zwave_add
        root.findViewById(R.id.bigAddDevice).setOnClickListener(v -> pickBrandAndModel(0));
        binding.button5.setOnClickListener(v -> pickBrandAndModel(1)); // remove_device_half_screen
        binding.button8.setOnClickListener(v -> pickBrandAndModel(1)); // zwave_remove
        layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        adapter = new DeviceItemListAdapter(viewModel, camId);
        list.setAdapter(adapter);
        if (savedScrollPosition >= 0) {
            layoutManager.scrollToPosition(savedScrollPosition);
        }

        viewModel.getFirstDevicesLiveData().observe(this, v -> adapter.notifyDataSetChanged());
        viewModel.regetDeviceDone.observe(this, v -> adapter.notifyDataSetChanged());
        viewModel.getCommandLiveData().observe(this, this::send);
        viewModel.getSelectedDeviceLiveData().observe(this, device -> {
            if (device == null) {
                return;
            }
            ViewModelProviders.of(activity).get(NewHomeMainPageViewModel.class).selectDevice(device.getNode_id()); // the device page's configuration works on the selected device
            Intent intent = new Intent();
            intent.setClass(activity, ZwaveEventList.class);
            Bundle bundle = new Bundle();
            bundle.putInt("nodeID", device.getNode_id());
            if (camera != null) {
                bundle.putSerializable("CameraData", DeviceUtils.toCameraData(camera));
            }
            intent.putExtras(bundle);
            startActivity(intent);
        });

        if (camera != null) {
            viewModel.getFirstDevices(DeviceUtils.toCameraData(camera));
        }
        return root;
    }

    public void pickBrandAndModel(int isRemoveDevice) {
        startActivityForResult(new Intent(getActivity(), BrandAndModelActivity.class).putExtra("isRemoveDevice", isRemoveDevice), 35);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((resultCode == 36 || resultCode == 37 || resultCode == 38) && viewModel.selectedCamera != null) {
            viewModel.getFirstDevices(DeviceUtils.toCameraData(viewModel.selectedCamera));
        }
    }

    /**
     * Sends a row's command to the gateway. On a reply with status 0 the stored state takes the
     * command's result; otherwise the row goes back to how it was and a short message says so.
     */
    public void send(PendingCommand command) {
        if (command == null || command.payload == null || viewModel.selectedCamera == null) {
            viewModel.isLoading.set(Boolean.FALSE);
            return;
        }
        final CameraData camera = DeviceUtils.toCameraData(viewModel.selectedCamera);
        final byte[] request = TlvRequests.buildCommandRequest(camera.camId, camera.save_account, camera.save_password, command.payload);
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = false;
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(20000);
                socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                byte[] buffer = new byte[65536];
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                socket.receive(reply);
                ok = statusOk(buffer);
            } catch (Exception e) {
                ok = false;
            }
            final boolean success = ok;
            main.post(() -> {
                viewModel.isLoading.set(Boolean.FALSE);
                if (success) {
                    viewModel.applyCommand(command);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
                }
                viewModel.notifySendDone();
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

    /** Status item 9 of the reply is 0 (or missing). */
    public static boolean statusOk(byte[] reply) {
        for (ResponseField field : new ResponseParser(reply).fields) {
            if (field.type == 9 && field.data.length > 0) {
                return field.data[0] == 0;
            }
        }
        return true;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onDestroyView() {
        lifecycle.markState(Lifecycle.State.DESTROYED);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (layoutManager != null) {
            savedScrollPosition = layoutManager.findFirstVisibleItemPosition();
        }
    }
}
