package com.teldatia;

public class AppFlavorHelper {
}
