package com.justadeveloper96.helpers.arch;

/**
 * Stand-in for the private helper library's request status: where a request for data stands.
 */
public enum Status {
    SUCCESS, ERROR, LOADING, UNSUCCESSFUL
}
