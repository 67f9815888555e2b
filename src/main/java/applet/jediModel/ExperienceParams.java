/*
 * Declares an empty public class with no fields or methods.
 */
package applet.jediModel;

public class ExperienceParams {

}
