package applet.appletModel.faq;

/**
 * This class represents leaf nodes of the F.A.Q. of the JEDI applet, i.e. questions in the F.A.Q.
 */
public class FAQLeafNode extends FAQNode
{	
	/**
	 * Answer of the question.
	 */
	private String answer;    
    
	/**
	 * Creates a question.
	 * @param question Question that is asked.
	 * @param answer Answer of the question.
	 */
	public FAQLeafNode(String question, String answer)
	{
		super(question);
		this.answer = answer;                               
	}

	/**
	 * The question is kept as the node title; the leaf's contents are only the answer.
	 */
	@Override
	public String getContents()
	{				
		return this.answer;
	}
}
