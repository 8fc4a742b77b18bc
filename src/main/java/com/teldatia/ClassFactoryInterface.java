package com.teldatia;

public interface ClassFactoryInterface {
}
