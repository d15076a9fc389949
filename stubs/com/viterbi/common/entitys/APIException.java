package com.viterbi.common.entitys;

/** Stand-in for the maker's SDK (com.viterbi.common): a failed API request. */
public class APIException extends Exception {
    public APIException(String message, Throwable cause) {
        super(message, cause);
    }
}
