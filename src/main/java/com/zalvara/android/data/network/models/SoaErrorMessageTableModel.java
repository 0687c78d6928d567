package com.zalvara.android.data.network.models;

/** One error short code with its header and message, as the chat database keeps it. */
public class SoaErrorMessageTableModel {
    public String error_code;
    public String error_header;
    public String error_msg_val;

    public SoaErrorMessageTableModel(String error_code, String error_header, String error_msg_val) {
        this.error_code = error_code;
        this.error_header = error_header;
        this.error_msg_val = error_msg_val;
    }
}
