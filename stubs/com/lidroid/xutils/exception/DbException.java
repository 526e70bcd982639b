/* Stand-in for xUtils 2's DbUtils part: the checked exception every database call declares. */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
