/*
 * Unchecked exception that carries only a message and is visible only within this package.
 */
package com.peldavia.news.common.utils.cockroach;

final class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(String message) {
        super(message);
    }
}
