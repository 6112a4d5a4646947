package com.lorrabex.scan.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;
import java.util.UUID;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

public class BluetoothLink {
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final Context mContext;
    private final String mAddress;
    private final Listener mListener;
    private boolean mSearching;
    private Disposable mConnecting;
    private BluetoothSocket mSocket;

    public interface Listener {
        void onFound();

        void onConnected(boolean connected);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null && mAddress.equalsIgnoreCase(device.getAddress())) {
                stopSearch();
                mListener.onFound();
                connect(device);
            }
        }
    };

    public BluetoothLink(Context context, String address, Listener listener) {
        mContext = context.getApplicationContext();
        mAddress = address;
        mListener = listener;
    }

    public boolean search() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            if (adapter == null || !adapter.isEnabled()) {
                return false;
            }
            mContext.registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            mSearching = true;
            return adapter.startDiscovery();
        } catch (SecurityException e) {
            return false;
        }
    }

    public void stopSearch() {
        if (mSearching) {
            mSearching = false;
            mContext.unregisterReceiver(mReceiver);
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        }
    }

    private void connect(BluetoothDevice device) {
        mConnecting = Single.fromCallable(() -> {
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
            socket.connect();
            return socket;
        }).compose(RxUtils.ioToMain()).subscribe(socket -> {
            mSocket = socket;
            mListener.onConnected(true);
        }, e -> mListener.onConnected(false));
    }

    public void close() {
        stopSearch();
        if (mConnecting != null) {
            mConnecting.dispose();
        }
        try {
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException ignored) {
        }
    }
}
