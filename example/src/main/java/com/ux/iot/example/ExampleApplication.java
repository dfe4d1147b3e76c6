/*
 * Starts the example as a Spring Boot application; @IotScan points at the listener package whose
 * @MessageListener classes become beans.
 */
package com.ux.iot.example;

import com.ux.iot.core.annotation.IotScan;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
@IotScan(basePackages = "com.ux.iot.example.listener")
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
