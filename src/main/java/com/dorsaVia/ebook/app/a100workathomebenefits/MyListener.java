/*
 * Receives a page index; VertualClavier passes a zero-based page or -1.
 */
package com.dorsaVia.ebook.app.a100workathomebenefits;

public interface MyListener {
    void callback(int page);
}
