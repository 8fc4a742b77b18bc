package com.teldatia.clinician;

public class Application {
}
