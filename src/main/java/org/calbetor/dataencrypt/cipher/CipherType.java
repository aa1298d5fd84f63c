/*
 * Enum with a single digest choice, MD5, whose getType returns its algorithm name string.
 */
package org.calbetor.dataencrypt.cipher;

/**
 * 摘要算法
 */
public enum CipherType {
    MD5("MD5");

    private final String type;

    CipherType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
