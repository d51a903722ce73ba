/*
 * Immutable holder whose fields are set once; icon is a drawable resource id that
 * SurveyOptionAdapter passes to setImageResource.
 */
package survey;

/**
 * One choice of a profile question: its icon, its label and the code kept as the answer.
 */
public final class SurveyOption {

    public final int icon;
    public final String label;
    public final String code;

    public SurveyOption(int icon, String label, String code) {
        this.icon = icon;
        this.label = label;
        this.code = code;
    }
}
