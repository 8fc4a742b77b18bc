package com.teldatia;

public class ClassFactory {
}
