package com.fenrofen.interfaces;

/** Data-usage consent result: true when accepted. */
public interface DUPInterface {
    void dupResult(boolean value);
}
