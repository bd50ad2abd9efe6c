/*
 * Model class with no fields or methods.
 */
package com.vellemex.Model;

public class RegistrationRequest {

}
