/*
 * Shows a withdrawal form whose amount field is pre-filled from the launching Intent and cannot be
 * typed into. The network field opens a picker through NetworkSelectListener. sendBtn checks the
 * address and then the network, and only when both are non-empty builds a bottom-sheet
 * confirmation whose close and confirm buttons are handled by listeners that receive this
 * activity. The native withdraw key and URL methods come from the library loaded in the static
 * block.
 */
package com.example.freebitcoin.earncryptocurrency.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.freebitcoin.earnbtc.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import listeners.CloseConfirmDialogListener;
import listeners.ConfirmWithdrawListener;
import listeners.NetworkSelectListener;

public class SendBTCActivity extends AppCompatActivity {

    public String totalBitcoins;
    /**
     * Falls back to -1 when the Intent has no "AmountValue" extra.
     */
    public int amountValue;
    public static final int DEFAULT_REQUEST_CODE = 0;
    public AppCompatEditText amountEditText, networkEditText, addressEditText;
    /**
     * A new dialog is built on every sendBtn call that passes validation.
     */
    public BottomSheetDialog confirmDialog;
    /**
     * Holds this activity for use as the Context in ContextCompat lookups.
     */
    public SendBTCActivity currentActivity;

    static {
        // Binds getWithdrawApiKey and getWithdrawURL before any instance can call them.
        System.loadLibrary("keys");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_btcactivity);
        amountValue = getIntent().getIntExtra("AmountValue", -1);
        totalBitcoins = getIntent().getStringExtra("totalBitcoins");
        currentActivity = this;
        amountEditText = findViewById(R.id.amountEditText);
        networkEditText = findViewById(R.id.networkEditText);
        addressEditText = findViewById(R.id.addressEditText);
        // Not focusable and no cursor, so the keyboard cannot edit the field, while enabled keeps
        // it looking normal rather than greyed out.
        amountEditText.setFocusable(false);
        amountEditText.setEnabled(true);
        amountEditText.setCursorVisible(false);
        amountEditText.setText(totalBitcoins);
        networkEditText.setFocusable(false);
        networkEditText.setEnabled(true);
        networkEditText.setCursorVisible(false);
        // Typing is blocked the same way as for the amount field, so a tap goes to
        // NetworkSelectListener instead of opening a keyboard.
        networkEditText.setOnClickListener(new NetworkSelectListener(this));

        // Empty title with a back arrow; taps on the arrow arrive in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(currentActivity, R.drawable.arrowback_24));
        getSupportActionBar().setHomeActionContentDescription(R.string.back);
        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.background_color));
        getSupportActionBar().show();

    }

    /**
     * Reports one error at a time: with both fields empty, only the address gets an error, and the
     * network is checked on the next tap. The amount is never checked here.
     */
    public void sendBtn(View view) {
        if(addressEditText.getText().toString().isEmpty()) {
            addressEditText.setError("Please enter your bitcoin address");
        }
        else if(networkEditText.getText().toString().isEmpty()) {
            networkEditText.setError("Select network");
        }
        else {
            confirmDialog = new BottomSheetDialog(this);
            confirmDialog.setContentView(R.layout.confirm_withdraw_dialog);
            Button confirmWithdrawBtn = confirmDialog.findViewById(R.id.confirmWithdrawBtn);
            confirmWithdrawBtn.setBackgroundColor(ContextCompat.getColor(currentActivity, R.color.purple_500));
            confirmWithdrawBtn.setTextColor(Color.WHITE);
            TextView confirmAddressTV = confirmDialog.findViewById(R.id.confirmAddressTV);
            TextView confirmNetworkTV = confirmDialog.findViewById(R.id.confirmNetworkTV);
            TextView confirmAmountTV = confirmDialog.findViewById(R.id.confirmAmountTV);
            // Shows the texts exactly as entered, untrimmed, so the user confirms what will be
            // sent.
            confirmAddressTV.setText("Address : " + addressEditText.getText().toString());
            confirmNetworkTV.setText("Network : " + networkEditText.getText().toString());
            confirmAmountTV.setText("Amount : " +amountEditText.getText().toString());
            ImageView closeImageView = confirmDialog.findViewById(R.id.closeImageViewConfirmWithdraw);
            // Both buttons get listeners built with this activity and 0.
            closeImageView.setOnClickListener(new CloseConfirmDialogListener(this, 0));
            confirmWithdrawBtn.setOnClickListener(new ConfirmWithdrawListener(this, 0));
            confirmDialog.show();
        }
    }
    /**
     * Bodies live in the native library loaded by the static block.
     */
    public native String getWithdrawApiKey();
    public native String getWithdrawURL();
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow goes through onBackPressed, so it behaves like the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
